/*
 * Static helpers that launch the gallery picker or camera, show remote images in ImageViews
 * through the shared Picasso from ImageLoader, and load local image files. The local loaders work
 * on RxJava's io scheduler and report through LoadBitmapCallback on the main thread. Other helpers
 * encode bitmaps into PNG or size-capped byte arrays. Picasso's synchronous get() refuses to run
 * on the main thread, so fetchBitmap and getBitmapOrDefault must be called from a background
 * thread.
 */
package com.quanonix.ticket.common.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.listener.LoadBitmapCallback;
import com.quanonix.ticket.log.SimpleLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ImageUtils {


    /**
     * 打开相册
     */
    public static void pickImageFromGallery(TicketBaseActivity activity, int requestCode) {
        // The picked image comes back through the activity's onActivityResult under requestCode,
        // with its content URI as the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void captureImage(Activity activity, int code) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full image to FileUtil's camera output
        // file instead of returning a thumbnail, so the caller reads that file once the result for
        // code arrives.
        Uri uri = Uri.fromFile(FileUtil.getCameraOutputFile());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("orientation", 0);
        activity.startActivityForResult(intent, code);
    }

    /**
     * 加载图片
     *
     * @param imageView       imageview容器
     * @param imgUrl          图片url
     * @param placeholderRes  正在加载图片
     * @param placeErrorsHolder 加载失败
     */
    public static void loadImage(ImageView imageView, String imgUrl, Drawable placeholderRes,
                                 Drawable placeErrorsHolder) {
        // An empty URL takes the second branch because Picasso rejects a blank path with an
        // IllegalArgumentException, while it accepts a null path as a request with no image.
        if (!AppUtils.getInstance().isEmpty(imgUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.getPicasso().load(imgUrl).placeholder(placeholderRes).error(placeErrorsHolder).into(imageView);
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // The String cast picks one of Picasso's overloaded load methods, since a bare null
            // would be ambiguous; no placeholder is passed in this branch.
            imageLoader.getPicasso().load((String) null).error(placeErrorsHolder).into(imageView);
        }
    }

    /**
     * 加载图片，不需要缓存
     *
     * @param imageView       imageview容器
     * @param imgUrl          图片url
     * @param placeholderRes  正在加载图片
     * @param placeErrorsHolder 加载失败
     */
    public static void loadImageNoCache(ImageView imageView, String imgUrl, Drawable placeholderRes,
                                        Drawable placeErrorsHolder) {
        if (!AppUtils.getInstance().isEmpty(imgUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // MemoryPolicy.NO_CACHE skips both reading this image from the memory cache and
            // storing it there, so a changed image behind the same URL is shown; disk or HTTP
            // caching is not governed by this flag.
            imageLoader.getPicasso().load(imgUrl).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(placeholderRes).error(placeErrorsHolder).into(imageView);
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.getPicasso().load((String) null).error(placeErrorsHolder).into(imageView);
        }
    }

    /**
     * 加载图片，并按照最大大小缩放
     */
    public static void loadImageResized(ImageView imageView, String imgUrl, Drawable placeholderRes,
                                        Drawable placeErrorsHolder, int targetWidth, int targetHeight) {
        if (!AppUtils.getInstance().isEmpty(imgUrl)) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            // No centerCrop or centerInside is set, so the bitmap is scaled to exactly targetWidth
            // by targetHeight.
            imageLoader.getPicasso().load(imgUrl).placeholder(placeholderRes).error(placeErrorsHolder).resize(targetWidth, targetHeight).into(imageView);
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.getPicasso().load((String) null).error(placeErrorsHolder).resize(targetWidth, targetHeight).into(imageView);
        }
    }

    /**
     * 预加载图片
     *
     * @param imgUrl 图片url
     */
    public static void preloadImage(String imgUrl) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // fetch() downloads and caches the image without a target, so a later loadImage of the
        // same URL can be served from cache; there is no emptiness check before load here.
        imageLoader.getPicasso().load(imgUrl).fetch();
    }

    /**
     * 加载图片进入ImageView
     *
     * @param imageView 要展示图片的容器
     * @param imgUrl    图片url
     */
    public static void loadImageInto(ImageView imageView, String imgUrl) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.getPicasso().load(imgUrl).into(imageView);
    }

    /**
     * 获取指定url资源
     */
    public static Bitmap fetchBitmap(String imgUrl) throws Exception {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // get() decodes synchronously on the calling thread and throws IOException when the image
        // cannot be loaded; nothing is caught here.
        return imageLoader.getPicasso().load(imgUrl).get();
    }

    /**
     * 如果获得指定url失败，就获取该资源本身
     */
    public static Bitmap getBitmapOrDefault(String imgUrl, int defaultResId) {
        Bitmap bitmap;
        // The bundled resource is decoded when the URL is null or empty, when get() returns null,
        // or when it throws IOException; any other exception still reaches the caller.
        if (!StringUtil.isNullOrEmpty(imgUrl)) {
            try {
                bitmap = ImageLoader.getInstance().getPicasso().load(imgUrl).get();
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return BitmapFactory.decodeResource(TicketBaseApplication.getRes(), defaultResId);
    }


    /**
     * 加载已存在的本地图片
     */
    public static void loadLocalBitmaps(final List<String> filePathList, final int targetWidth,
                                        final int targetHeight, final LoadBitmapCallback resultCallback){
        // bitmapList is only touched in the subscriber, which observeOn moves to the main thread,
        // so a single thread fills it.
        final List<Bitmap> bitmapList = new ArrayList<>();
        final int total = filePathList.size();
        final AtomicInteger size = new AtomicInteger(0);
        SimpleLog.log("loadLocalBitmaps-->filePathList Size = "+ filePathList.size());
        // An empty list emits nothing, so the counter could never reach total and the callback
        // would never run; instead it is called at once, on the calling thread, with the empty
        // list.
        if (total == 0) {
            if (resultCallback != null) {
                resultCallback.onLoadBack(bitmapList);
            }
            return;
        }
        // map handles the paths one after another on an io thread, so results arrive in input
        // order.
        Observable.from(filePathList).subscribeOn(Schedulers.io()).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String imageFilePath) {
                SimpleLog.log("loadLocalBitmaps-->imageFilePath=" + imageFilePath);
                try {
                    // Resizing needs both sizes positive; with 200 and 0 the file is loaded at
                    // full size.
                    if(targetWidth > 0 && targetHeight > 0){
                        return ImageLoader.getInstance().getPicasso().load(imageFilePath).resize(targetWidth, targetHeight).get();
                    }
                    return ImageLoader.getInstance().getPicasso().load(imageFilePath).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A failed decode emits null, which RxJava 1 allows, so the subscriber still
                // counts this path.
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                // Null bitmaps are skipped but still counted, so the callback fires once every
                // path has emitted: with three paths and one failure it receives two bitmaps.
                if (!AppUtils.getInstance().isEmpty(bitmap)) {
                    bitmapList.add(bitmap);
                }
                size.addAndGet(1);
                if (total == size.get()) {
                    if (resultCallback != null) {
                        resultCallback.onLoadBack(bitmapList);
                    }
                }
            }
        });
    }

    /**
     * 从指定路径加载本地图片
     */
    public static void loadBitmapsFromPath(String filePath, final int targetWidth, final int targetHeight,
                                           final LoadBitmapCallback resultCallback){
        final List<Bitmap> bitmapList = new ArrayList<>();
        Observable.just(filePath).subscribeOn(Schedulers.io()).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String imageFilePath) {
                try {
                    if(targetWidth > 0 && targetHeight > 0){
                        return ImageLoader.getInstance().getPicasso().load(imageFilePath).resize(targetWidth, targetHeight).get();
                    }
                    return ImageLoader.getInstance().getPicasso().load(imageFilePath).get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                // Unlike loadLocalBitmaps, the callback runs only when the single bitmap loads,
                // with a one-element list; on failure it is never called.
                if (!AppUtils.getInstance().isEmpty(bitmap)) {
                    bitmapList.add(bitmap);
                    if (resultCallback != null) {
                        resultCallback.onLoadBack(bitmapList);
                    }
                }
            }
        });
    }

    /**
     * Recycles the bitmap behind the view's plain BitmapDrawable (as setImageBitmap sets it) and
     * leaves other drawable types alone, Picasso's subclass included: Picasso's memory cache still
     * holds that bitmap and hands it to the next load of the same image. The view still references
     * the recycled bitmap, so it must get a new drawable before it is drawn again.
     */
    public static void recycleViewBitmap(ImageView iv) {
        if (iv == null) {
            return;
        }

        Drawable drawable = iv.getDrawable();
        if (drawable == null) {
            return;
        }

        if (drawable.getClass() == BitmapDrawable.class) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 将bitmap对象转换成字节数组
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap,boolean autoRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (autoRecycle) {
            // Recycling comes after compress because compress reads the bitmap's pixels; with
            // autoRecycle true the caller must not use the bitmap afterwards.
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将bitmap对象转换成字节数组，最大支持limit指定的字节数，如果超过指定字节数，就对图片进行压缩处理
     * @param limit 图片最大限制，单位字节Byte
     */
    public static byte[] bitmapToLimitedBytes(Bitmap bitmap,int limit, boolean autoRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int quality = 100;
        byte[] result = output.toByteArray();
        // Only a PNG over limit is re-encoded, as JPEG at quality 100, 90 and down to 20, stopping
        // at the first result within limit. Once quality reaches 10 the loop ends even if the
        // quality-20 JPEG is still larger, so the result can exceed limit. A limit of 0 or less
        // runs all nine attempts. Example: a 500,000-byte PNG with limit 200,000 that gives
        // 300,000 bytes at 100 and 150,000 at 90 returns the quality-90 bytes.
        while(result.length > limit && quality != 10){
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG,quality, output);
            quality -= 10;
            result = output.toByteArray();
        }
        if (autoRecycle) {
            bitmap.recycle();
        }
        // output has not changed since the last toByteArray, so this yields the same bytes as
        // result.
        result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
