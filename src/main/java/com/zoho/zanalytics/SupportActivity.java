/*
 * Builds the form in code. For a bug report (intent extra "type" 0) it inflates report_bug_layout
 * above the message box, binds it to the shared SupportModel and loads the stored screenshot into
 * its TouchView; for any other type only the message box and send button appear. send checks the
 * text, disables the button and runs post on a worker thread, then goes back to the main thread to
 * clear the stored screenshot and finish on success, or re-enable the button on failure. post
 * builds query parameters, headers and a URL-encoded form body and reports whether the status was
 * 2xx.
 */
package com.zoho.zanalytics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.zanalytics.databinding.ReportBugLayoutBinding;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The feedback form (extra type 1) and the bug-report form (type 0, with the screenshot to draw
 * on): the user writes a message and sends it, with the details SupportUtils gathered, to the
 * feedback path of the server (ApiUtils).
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Kept as fields because send reads them long after onCreate returns.
     */
    private EditText messageInput;
    private Button sendButton;
    /**
     * 0 is a bug report, any other value feedback; it picks the layout, the message height,
     * whether a screenshot is sent and the "type" form value.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate so the views created afterwards use the
        // style; 0 means no style was set.
        if (ShakeForFeedback.feedbackStyle != 0) {
            setTheme(ShakeForFeedback.feedbackStyle);
        }
        super.onCreate(savedInstanceState);
        // Without the extra the default 1 gives the plain feedback form.
        type = getIntent().getIntExtra("type", 1);
        setTitle(type == 0 ? R.string.janalytics_report_bug_title : R.string.janalytics_feedback_title);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 the padding is (int) (16 * 2.0) = 32 px on every side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);

        if (type == 0) {
            View reportView = LayoutInflater.from(this).inflate(R.layout.report_bug_layout, form, false);
            // The already inflated view is bound by its layout id, giving the typed binding with
            // the touchview field.
            ReportBugLayoutBinding binding = (ReportBugLayoutBinding) new DataBinderMapperImpl()
                    .getDataBinder(null, reportView, R.layout.report_bug_layout);
            // Every report screen shares the one SupportModel; executePendingBindings applies its
            // icons and click handlers now instead of at the next frame.
            binding.setDefaultImpl(SupportModel.getInstance());
            binding.executePendingBindings();
            // setTouchView also pushes the model's current tool into this new view, so a tool
            // chosen on an earlier report stays chosen.
            SupportModel.getInstance().setTouchView(binding.touchview);
            // Null when nothing was stored; TouchView then draws only the strokes.
            binding.touchview.setScreenshot(PrefWrapper.getBitmapFromPreference(this, "bitmap", "sff"));
            // Height 0 with weight 1 gives the drawing area whatever height the message box and
            // button leave.
            form.addView(reportView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        messageInput = new EditText(this);
        messageInput.setId(R.id.janalytics_feedback_message);
        messageInput.setHint(R.string.janalytics_feedback_hint);
        // Two lines beside the screenshot, five when the message is the whole form.
        messageInput.setMinLines(type == 0 ? 2 : 5);
        form.addView(messageInput, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        sendButton = new Button(this);
        sendButton.setId(R.id.janalytics_send);
        sendButton.setText(R.string.janalytics_send);
        sendButton.setOnClickListener(view -> send());
        form.addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(form);
    }

    private void send() {
        // Trimming makes a message of only spaces count as empty, which shows the error and sends
        // nothing.
        final String message = messageInput.getText().toString().trim();
        if (message.isEmpty()) {
            messageInput.setError(getString(R.string.janalytics_feedback_empty));
            return;
        }
        // Stays disabled until the worker's result comes back, so a second tap cannot start a
        // second request.
        sendButton.setEnabled(false);
        // Read here on the main thread before the worker starts; feedback never carries a
        // screenshot.
        final Bitmap screenshot = type == 0 ? PrefWrapper.getBitmapFromPreference(this, "bitmap", "sff") : null;
        // May be null; post then sends an empty "screen" value.
        final String screen = getIntent().getStringExtra("screen");
        // Toasts, view changes and finish have to run on the main thread, so the worker posts its
        // result through this handler.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean sent = post(message, screen, screenshot);
            mainHandler.post(() -> {
                if (sent) {
                    Toast.makeText(this, R.string.janalytics_feedback_sent, Toast.LENGTH_SHORT).show();
                    // The stored screenshot is removed only after a successful send, so a failed
                    // attempt can be retried with it.
                    PrefWrapper.clearBitmapPreference(this);
                    finish();
                } else {
                    sendButton.setEnabled(true);
                    Toast.makeText(this, R.string.janalytics_feedback_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * POST <server>/api/janalytic/v3/feedback?identifier=..&mode=..[&deviceid=..][&userid=..] with
     * the message, its kind, the screen, the gathered details and logs (and the screenshot as PNG
     * Base64) as a form. True when the server answers 2xx.
     */
    private boolean post(String message, String screen, Bitmap screenshot) {
        // Any exception on the way (building the request, network, encoding) is logged and turns
        // into false, which gives the button back.
        try {
            String baseUrl = Utils.getBaseUrl();
            // With no server configured nothing is sent and the attempt counts as failed.
            if (baseUrl == null || baseUrl.isEmpty()) {
                return false;
            }
            ZAnalytics.User user = ZAnalytics.getUserInstance();
            String email = user.getCurrentUserEmail();
            // No e-mail means no user identity is sent; otherwise the anonymous flag travels as
            // the text "true" or "false" and the server id stays null.
            UInfo userInfo = email == null ? null
                    : new UInfo(null, email, String.valueOf(user.isUserTrackedAnonymously(email)));
            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> body = new HashMap<>();
            HashMap<String, String> headers = new HashMap<>();
            ApiUtils.addCommonParams(params);
            ApiUtils.addCommonHeaders(headers);
            ApiUtils.addIdentity(body, params, new DInfo(null), userInfo);

            StringBuilder details = new StringBuilder();
            // The detail lines are joined with no separator: ["a", "b"] becomes "ab".
            for (String line : SupportUtils.getDynInfo()) {
                details.append(line);
            }
            body.put("feedinfo", message);
            body.put("type", type == 0 ? "bug" : "feedback");
            body.put("screen", screen == null ? "" : screen);
            body.put("deviceinfo", details.toString());
            body.put("logs", SupportUtils.getLogs());
            if (screenshot != null) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                screenshot.compress(Bitmap.CompressFormat.PNG, 100, png);
                // NO_WRAP keeps the Base64 on one line; its '+', '/' and '=' are escaped by the
                // URL encoding below.
                body.put("screenshot", android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP));
            }
            // Values of body and parameters are encoded in place here, before either is turned
            // into text; keys are left as they are.
            for (Map.Entry<String, String> entry : body.entrySet()) {
                entry.setValue(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                entry.setValue(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }

            // Base address, common endpoint and "feedback?" followed by the encoded common
            // parameters.
            URL url = new URL(ApiUtils.getBaseUrl() + ApiUtils.getCommonEndPoint() + "feedback?" + ApiUtils.getCommonParams(params));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // Five-second limits bound how long the worker thread can block on connecting and on
            // waiting for the answer.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Headers whose value is null are left out instead of being sent.
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // The stream is closed before the status is read; the form is written as UTF-8 bytes.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(ApiUtils.makeRequestParams(body).getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            // Only 2xx counts: 201 gives true, 304 or 500 false.
            return status >= 200 && status < 300;
        } catch (Exception e) {
            SupportUtils.printErrorLog(e);
            return false;
        }
    }
}
