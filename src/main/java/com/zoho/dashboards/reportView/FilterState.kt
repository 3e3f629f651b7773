/*
 * Records one filter step: whether whole data sets were removed, plus the affected entries or data
 * sets. isSame decides whether two such records describe the same filtering. A record is never the
 * same as anything that isn't a FilterState, or as one with a different removal flag.
 */
package com.zoho.dashboards.reportView

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry

class FilterState(val dataSetRemoved:Boolean,val entries:List<Entry>?,val dataSets:List<DataSet>?) {
    fun isSame(other:Any?):Boolean{
        if(other !is FilterState){
            return false
        }

        if(dataSetRemoved == other.dataSetRemoved){
            if (dataSetRemoved){
                return dataSets == other.dataSets
            }else{
                // When the other record has no data sets, only the two entry lists are compared.
                return if(other.dataSets == null){
                    entries == other.entries
                }else{
                    // When the sizes are equal, the lists must match element by element in order,
                    // so [A, B] and [B, A] differ. Unequal sizes such as [A] against [B, A] can
                    // still count as the same.
                    if(dataSets?.size == other.dataSets?.size?.let { it } ){
                        return dataSets == other.dataSets
                    }else{
                        // Different sizes: same when every data set of the smaller list is in the larger one
                        return if(dataSets == null) false else if(dataSets.size<other.dataSets.size) dataSets.all { other.dataSets.contains(it) } else other.dataSets.all { dataSets.contains(it) }
                    }
                }
            }
        }
        return false
    }
}
