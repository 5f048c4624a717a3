// Stand-in for the Phenix image loader's request builder com.taobao.phenix.intf.d (outside code; the
// names are the ones its callers use). fetch (if__4) reads the url on a worker thread (http(s),
// file paths and res:// ids), decodes it, and tells the listeners on the main thread; with a target
// view and no success listener taking the result, the view shows it.
package com.taobao.phenix.intf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.taobao.phenix.bitmap.BitmapProcessor;
import com.taobao.phenix.cache.memory.g;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.IRetryHandlerOnFailure;
import com.taobao.phenix.intf.event.a_2;
import com.taobao.phenix.intf.event.b;
import com.taobao.phenix.intf.event.f;
import com.taobao.phenix.loader.network.HttpCodeResponseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d {

    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private String url;
    private final String bizName;
    private WeakReference<ImageView> target;
    private IPhenixListener<f> successListener;
    private IPhenixListener<b> cancelListener;
    private IPhenixListener<a_2> failureListener;
    private IRetryHandlerOnFailure retryHandler;
    private int width;
    private int height;
    private int priority;
    private final Map<String, String> extras = new HashMap<String, String>();

    d(Context context, String bizName, String url) {
        this.context = context;
        this.bizName = bizName;
        this.url = url;
    }

    public String getUrl() { return url; }

    public d new__3(boolean value) { return this; }
    public d do__10(String bizTag) { return this; }
    public d do__7(boolean relayout) { return this; }
    public d do__17(ImageView view) { target = new WeakReference<ImageView>(view); return this; }
    public d if__7(IPhenixListener<f> listener) { successListener = listener; return this; }
    public d for__5(IPhenixListener<b> listener) { cancelListener = listener; return this; }
    public d do__12(IPhenixListener<a_2> listener) { failureListener = listener; return this; }
    public d if__5(boolean value) { return this; }
    public d for__4(boolean value) { return this; }
    public d do__9(BitmapProcessor[] processors) { return this; }
    public d do__8(int targetMode, boolean diluteBig) { return this; }
    public d try__2(int diskCacheFlags) { return this; }
    public d byte_(int priority) { this.priority = priority; return this; }
    public d new__2(int memoryCacheFlags) { return this; }
    public d try_() { return this; }
    public d new_() { return this; }
    public d do__13(IRetryHandlerOnFailure handler) { retryHandler = handler; return this; }
    public d do__11(String key, String value) { extras.put(key, value); return this; }
    public d int__5(boolean value) { return this; }

    /** Wanted size of the decoded image; 0 keeps the image's own size. */
    public d do__18(Object strategy, int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Starts the load and returns its ticket. */
    public e if__4() {
        final e ticket = new e(url);
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                load(ticket);
            }
        });
        return ticket;
    }

    private void load(final e ticket) {
        try {
            Bitmap bitmap = decode(read(url));
            if (bitmap == null) {
                throw new FileNotFoundException("not an image: " + url);
            }
            final g drawable = new g(context.getResources(), bitmap);
            final String loadedUrl = url;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (ticket.isCancelled()) {
                        if (cancelListener != null) {
                            cancelListener.onHappen(new b(ticket, loadedUrl));
                        }
                        return;
                    }
                    boolean handled = successListener != null
                            && successListener.onHappen(new f(ticket, loadedUrl, drawable, false, false));
                    ImageView view = target == null ? null : target.get();
                    if (!handled && view != null) {
                        view.setImageDrawable(drawable);
                    }
                    ticket.do__4(true);
                }
            });
        } catch (final Exception error) {
            String retry = retryHandler == null ? null : retryHandler.getRetryUrl(this, error);
            if (retry != null && !retry.equals(url)) {
                url = retry;
                ticket.do__2(retry);
                load(ticket);
                return;
            }
            final int code = error instanceof HttpCodeResponseException
                    ? ((HttpCodeResponseException) error).getHttpCode() : -1;
            final String failedUrl = url;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (!ticket.isCancelled() && failureListener != null) {
                        failureListener.onHappen(new a_2(ticket, failedUrl, code));
                    }
                    ticket.do__4(true);
                }
            });
        }
    }

    private byte[] read(String address) throws Exception {
        if (address == null || address.length() == 0) {
            throw new FileNotFoundException("no url");
        }
        InputStream in;
        if (address.startsWith(com.taobao.phenix.request.c.RES_SCHEME)) {
            int id = Integer.parseInt(address.substring(com.taobao.phenix.request.c.RES_SCHEME.length()));
            in = context.getResources().openRawResource(id);
        } else if (address.startsWith("http://") || address.startsWith("https://") || address.startsWith("//")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(address.startsWith("//") ? "http:" + address : address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new HttpCodeResponseException(status);
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(new File(address.startsWith("file://") ? address.substring(7) : address));
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private Bitmap decode(byte[] bytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null && width > 0 && height > 0
                && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }
}
