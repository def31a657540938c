// Stand-in for Glide's RequestManager (com.bumptech.glide), which no registry here serves: it starts a
// request for an image given as a URL / file path / content URI string, or as a drawable resource id.
package com.bumptech.glide;

import android.content.Context;

public final class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** http(s) URL, content://, file:// or android.resource:// URI, or a plain file path. */
    public RequestBuilder load(String model) {
        return new RequestBuilder(context, model, 0);
    }

    /** A drawable resource id, e.g. R.drawable.user_default. */
    public RequestBuilder load(int resourceId) {
        return new RequestBuilder(context, null, resourceId);
    }
}
