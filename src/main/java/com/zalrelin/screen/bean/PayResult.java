/*
 * Copies the resultStatus, result and memo entries from a string map into fields, ignores every
 * other key, and renders the three values as one line of text.
 */
package com.zalrelin.screen.bean;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public class PayResult {
    public String memo;
    public String result;
    public String resultStatus;

    public PayResult(Map<String, String> map) {
        // A null map leaves all three fields null instead of failing.
        if (map == null)
            return;
        Iterator<String> iterator = map.keySet().iterator();
        // Each key is tested against the three names in turn, and continue skips the remaining
        // tests once one matches; the loop ends only when the iterator is exhausted.
        while (true) {
            if (!iterator.hasNext())
                return;
            String key = iterator.next();
            if (TextUtils.equals(key, "resultStatus")) {
                this.resultStatus = map.get(key);
                continue;
            }


            if (TextUtils.equals(key, "result")) {
                this.result = map.get(key);
                continue;
            }


            if (TextUtils.equals(key, "memo")) {
                this.memo = map.get(key);

            }
        }
    }

    public String getMemo() {
        return this.memo;
    }

    public String getResult() {
        return this.result;
    }

    public String getResultStatus() {
        return this.resultStatus;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so an empty map gives
        // resultStatus={null};memo={null};result={null}.
        StringBuilder builder = new StringBuilder();
        builder.append("resultStatus={");
        builder.append(this.resultStatus);
        builder.append("};memo={");
        builder.append(this.memo);
        builder.append("};result={");
        builder.append(this.result);
        builder.append("}");
        return builder.toString();
    }

}
