package com.zoho.maps.zmaps_bean.searchbox;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.zoho.maps.retrofitUtilAndroid.utils.ZMapsLogger;
import com.zoho.maps.zmaps_bean.R;
import com.zoho.maps.zmaps_bean.ZMapsSDK;
import com.zoho.maps.zmaps_bean.api.ZMapsApi;
import com.zoho.maps.zmaps_bean.api.ZMapsApiCallbacks;
import com.zoho.maps.zmaps_bean.model.ZMapsAddress;
import com.zoho.maps.zmaps_bean.model.ZMapsSearchOptions;
import com.zoho.maps.zmaps_bean.model.ZMapsSearchResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A AutoCompleteTextView widget that displays the auto complete suggestions when the user enter text.
 *
 * Search can be done using {@link ZMapsApiCallbacks.SearchApiCallBack} which provides callbacks for success
 * and failure scenarios.
 * The place details of a selected suggestion are delivered as a JSONObject through
 * {@link ZMapsSearchViewCallBack#onPlaceDetailsFetchSuccessCallBack}.
 *
 */
public class ZMapsSearchView extends AppCompatAutoCompleteTextView implements ZMapsApiCallbacks.SearchApiCallBack, TextWatcher, ZMapsSearchSuggestionClickListener {

    Context mContext;

    ZMapsApi zMapsApi;

    ZMapsSDK zMapsSDK;

    JSONArray resultArray;

    /**
     * Nothing in this class ever updates this value, so the comparison in onTextChanged only
     * filters out an empty input.
     */
    String oldInput = "";

    ZMapsSearchViewCallBack callBack;

    static final int SEARCH_TYPE_AUTOCOMPLETE = 0;
    static final int SEARCH_TYPE_PLACE = 1;
    int searchType;

    /**
     * The row layout's root must be a TextView, because the adapter casts the inflated row to
     * TextView.
     */
    int suggestionsRowResId = android.R.layout.simple_list_item_1;

    int noResultFoundRowResId = R.layout.zm_search_view_no_result_tv;

    String noResultFoundText = "No results found";

    OnSearchTextChangeListener onSearchTextChangeListener;

    /**
     * Interface to manipulate the text change in search.
     */
    public static interface OnSearchTextChangeListener {

        public void onTextChanged(CharSequence s, int count);
    }

    /**
     * Sets the suggestion row view which will be shown when an auto complete list is displayed.
     * Default row view is android.R.layout.simple_list_item_1
     *
     * @param suggestionsRowResId the resource id of the view.
     */
    public void setSuggestionsRowView(int suggestionsRowResId) {
        this.suggestionsRowResId = suggestionsRowResId;
    }

    /**
     * Sets the no result found row view which will be shown when no results found for the query.
     * Default row view is R.layout.zm_search_view_no_result_tv
     *
     * @param noResultFoundRowResId the resource id of the view.
     */
    public void setNoResultFoundRowView(int noResultFoundRowResId) {
        this.noResultFoundRowResId = noResultFoundRowResId;
    }

    /**
     * Sets the text which will be shown when no results found for the query.
     *
     * @param noResultFoundText the String text for the view.
     */
    public void setNoResultFoundText(String noResultFoundText) {
        this.noResultFoundText = noResultFoundText;
    }

    @Override
    public void setDropDownBackgroundResource(int id) {
        super.setDropDownBackgroundResource(id);
    }

    /**
     * Dismisses suggestions list.
     */
    public void dismissDropDownManually() {
        super.dismissDropDown();
    }

    public void setText(String suggestion) {
        super.setText(suggestion);
    }

    /**
     * Left empty so that choosing a suggestion does not overwrite the typed text. The text is set
     * explicitly in onSuggestionClick instead.
     */
    @Override
    protected void replaceText(CharSequence text) {
        // Do not handle auto text completion for now.
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Left empty so the suggestion list stays open while the user types. Use
     * dismissDropDownManually() to close it.
     */
    @Override
    public void dismissDropDown() {
        //do nothing
    }

    public ZMapsSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Initializes the Details fetch callback, mapsSDK.
     *
     * A object of this type is provided by the developer to provide place details.
     */
    public void initializeSearchView(ZMapsSearchViewCallBack callBack, Context context, ZMapsSDK zMapsSDK) {

        ZMapsLogger.d("TAG-ZMapsSearchView", "initializeSearchView callback - " + callBack + " context - " + context + " & zMapsSDK - " + zMapsSDK);

        this.callBack = callBack;
        this.zMapsSDK = zMapsSDK;
        zMapsApi = new ZMapsApi(context, zMapsSDK);
    }

    @Override
    public void onSearchSuccessCallback(ZMapsSearchResponse sr, JSONObject response) {
        ZMapsLogger.d("TAG-ZMapsSearchView", "SearchApiCallBack > onSearchSuccessCallback > result json - " + response);

        ArrayList<String> searchLabelList = new ArrayList<>();
        try {
            JSONArray allResults = response.getJSONArray("result");
            resultArray = new JSONArray();
            for (int i = 0; i < allResults.length(); i++) {
                JSONObject addressObj = (JSONObject) allResults.get(i);
                if (addressObj.has("label")) {
                    searchLabelList.add(addressObj.getString("label"));
                    resultArray.put(addressObj);
                }
            }
        } catch (JSONException e) {
            ZMapsLogger.e("TAG-ZMapsSearchView", "onSearchSuccessCallback > Exception -" + e.toString());
        }
        if (searchLabelList.size() > 0) {
            // The list order matches resultArray, which holds only the results that have a
            // "label", so a click position maps into resultArray directly.
            setAdapter(new ZMapsSearchAutoCompleteArrayAdapter(mContext, suggestionsRowResId, searchLabelList, this));
            showDropDown();
        } else {
            // The "no results" row is a normal suggestion. Clicks on it are ignored in
            // onSuggestionClick by comparing its text.
            searchLabelList.add(noResultFoundText);
            setAdapter(new ZMapsSearchAutoCompleteArrayAdapter(mContext, noResultFoundRowResId, searchLabelList, this));
            showDropDown();
        }
    }

    @Override
    public void onSearchFailureCallback(String error) {
        ZMapsLogger.e("TAG-ZMapsSearchView", "SearchApiCallBack > onSearchFailureCallback > mapsApiErrorCode - " + error);

        ArrayList<String> searchLabelList = new ArrayList<>();
        searchLabelList.add(noResultFoundText);
        setAdapter(new ZMapsSearchAutoCompleteArrayAdapter(mContext, noResultFoundRowResId, searchLabelList, this));
        showDropDown();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        ZMapsLogger.d("TAG-ZMapsSearchView", "TextWatcher > beforeTextChanged > s - " + s + ", start - " + start + ", count - " + count + ", after - " + after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ZMapsLogger.d("TAG-ZMapsSearchView", "TextWatcher > onTextChanged > s - " + s + ", start - " + start + ", count - " + count);
        if (onSearchTextChangeListener != null) {
            onSearchTextChangeListener.onTextChanged(s, count);
        }

        // A search starts once the text is at least 3 characters long while the view has
        // focus. The request is limited to 5 results.
        if (s.length() >= 3 && !s.toString().equalsIgnoreCase(oldInput) && hasFocus()) {

            ZMapsAddress address = new ZMapsAddress();
            address.setText(s.toString());
            ZMapsSearchOptions searchOptions = new ZMapsSearchOptions();
            searchOptions.setAddress(address);
            searchOptions.setSize(5);

            // zMapsApi is created only in initializeSearchView, so that must be called before text
            // input reaches this line.
            zMapsApi.autocompleteSearch(searchOptions, this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        ZMapsLogger.d("TAG-ZMapsSearchView", "TextWatcher > afterTextChanged > s - " + s);
    }

    @Override
    public void onSuggestionClick(int position, String label) {
        ZMapsLogger.d("TAG-ZMapsSearchView", "ZMapsSearchSuggestionClickListener > onSuggestionClick > position - " + position + ", label - " + label);

        // If a real result has exactly the same text as noResultFoundText, clicking it is ignored
        // too.
        if (!label.equals(noResultFoundText)) {
            hideInput();

            // This goes through the public setText, which the empty replaceText does not block.
            setText(label);

            try {
                // This indexes resultArray with the adapter position, which relies on the label
                // list and resultArray sharing the same order.
                JSONObject selectedPlaceJson = (JSONObject) resultArray.get(position);
                // For the GOOGLE vendor, details are fetched by "place_id". For other vendors, the
                // label is searched again as unstructured text.
                if (zMapsSDK.getMapVendor().equals(ZMapsSDK.ZMapsVendor.GOOGLE.getValue())) {
                    zMapsApi.searchByPlaceId(selectedPlaceJson.getString("place_id"), new ZMapsApiCallbacks.SearchApiCallBack() {
                        @Override
                        public void onSearchSuccessCallback(ZMapsSearchResponse sr, JSONObject response) {
                            callBack.onPlaceDetailsFetchSuccessCallBack(response);
                        }

                        @Override
                        public void onSearchFailureCallback(String error) {
                            callBack.onPlaceDetailsFetchFailureCallBack(error);
                        }
                    });
                } else {
                    ZMapsAddress address = new ZMapsAddress();
                    address.setText(selectedPlaceJson.getString("label"));
                    ZMapsSearchOptions searchOptions = new ZMapsSearchOptions();
                    searchOptions.setAddress(address);

                    zMapsApi.unStructuredSearch(searchOptions, new ZMapsApiCallbacks.SearchApiCallBack() {
                        @Override
                        public void onSearchSuccessCallback(ZMapsSearchResponse sr, JSONObject response) {
                            callBack.onPlaceDetailsFetchSuccessCallBack(response);
                        }

                        @Override
                        public void onSearchFailureCallback(String error) {
                            callBack.onPlaceDetailsFetchFailureCallBack(error);
                        }
                    });
                }

                // This puts the cursor at the end of the inserted label.
                setSelection(label.length());
            } catch (JSONException e) {
                ZMapsLogger.e("TAG-ZMapsSearchView", "onSuggestionClick > Exception -" + e.toString());
            }
        }
    }

    /**
     * Hides the keyboard.
     */
    public void hideInput() {
        InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Toggles the keyboard with the given show flags and requests focus.
     */
    public void showInput(int showFlags) {
        InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard, so calling this while the keyboard is showing hides it.
        im.toggleSoftInput(showFlags, 0);
        requestFocus(View.FOCUS_RIGHT);
    }

    /**
     * Place details callback that is used to fetch the place details.
     */
    public static interface ZMapsSearchViewCallBack {
        public void onPlaceDetailsFetchSuccessCallBack(JSONObject result);

        public void onPlaceDetailsFetchFailureCallBack(String error);
    }

    /**
     * Sets the search text change listener.
     *
     * @param onSearchTextChangeListener tha OnSearchTextChangeListener object.
     */
    public void setSearchTextChangeListener(OnSearchTextChangeListener onSearchTextChangeListener) {
        this.onSearchTextChangeListener = onSearchTextChangeListener;
    }
}
