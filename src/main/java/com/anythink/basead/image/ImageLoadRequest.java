/*
 * Image loader for ad creatives built on BaseImageLoader: it saves downloaded streams to
 * AdResourceCache under the request URL, runs tasks on the shared thread pool, and records where
 * each image was loaded from.
 */
package com.anythink.basead.image;

import com.anythink.basead.data.ResourceLoadInfo;
import com.anythink.core.common.res.image.BaseImageLoader;
import com.anythink.core.common.thread.pool.PoolTask;

import java.io.InputStream;
import java.util.Map;

public final class ImageLoadRequest extends BaseImageLoader {


    private final String tag = ImageLoadRequest.class.getSimpleName();

    public ImageLoadRequest(String url) {
        super(url);
    }

    /**
     * Start and stop need no extra work here, so both hooks stay empty.
     */
    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public final boolean saveToCache(InputStream inputStream) {
        // The cache is initialised on every save so it is ready before saveResource runs.
        com.anythink.basead.resource.AdResourceCache.init();
        return com.anythink.basead.resource.AdResourceCache.saveResource(requestUrl, inputStream, 3);
    }

    @Override
    public final void submitTask(PoolTask task) {
        // Tasks go to the shared ThreadPoolManager rather than a pool owned by this loader.
        com.anythink.core.common.thread.pool.ThreadPoolManager.getInstance().execute(task, 5);
    }

    @Override
    public final void loadImage(String url, String loadSource) {

        // Remember where the image for this request was loaded from
        ImageLoadRecorder.getInstance().record(requestUrl, ResourceLoadInfo.create(url, loadSource));
    }
}
