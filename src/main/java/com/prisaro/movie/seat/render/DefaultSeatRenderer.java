/*
 * Draws a seat chart and its minimap from the state shared in SeatRenderer. createThumbnail
 * renders a scaled plan into seatBitmap: one colored rectangle per seat, the best area, a screen
 * outline and a center guide. updateViewport copies that plan into thumbnailBitmap and outlines
 * the part of the chart the view shows, found through the shared matrix. drawSeats and
 * drawRowNumbers paint the full-size chart, and showThumbnails shows the minimap, then hides it
 * after a delay.
 */
package com.prisaro.movie.seat.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.prisaro.movie.seat.YunSeatTable;
import com.prisaro.movie.seat.model.FlagSeatMo;

import java.util.List;

public class DefaultSeatRenderer extends SeatRenderer {

    public DefaultSeatRenderer(Context context, YunSeatTable seatTable) {
        super(context, seatTable);
    }

    @Override
    public void createThumbnail() {
        // Recycling makes any bitmap the listener still holds from an earlier call unusable.
        if (seatBitmap != null && !seatBitmap.isRecycled()) {
            seatBitmap.recycle();
        }
        if (thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
            thumbnailBitmap.recycle();
        }

        // 创建画布
        thumbnailCanvas = new Canvas();
        seatCanvas = new Canvas();
        // Each seat shrinks to 6 units: with seatWidth 30 and maxLeftPx 300, width is dp2px(330 *
        // 0.2 + 2) = dp2px(68), or 204 px at density 3.
        seatScale = 6f / seatMap.seatWidth;
        int width = dp2px((seatMap.maxLeftPx + seatMap.seatWidth) * seatScale + 2);
        int height = dp2px((seatMap.maxTopPx + seatMap.seatWidth) * seatScale + 2);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float maxSize = metrics.widthPixels / 2.0f;

        // The longer side is capped at half the screen width and fitScale scales the other side
        // alike: on a 1080 px screen a 900 x 300 plan becomes 540 x 180 with fitScale 0.6. Equal
        // sides keep the current fitScale.
        if (width > height && width > maxSize) {
            fitScale = maxSize / width;
            width = (int) maxSize;
            height = (int) (height * fitScale);
        } else if (height > width && height > maxSize) {
            fitScale = maxSize / height;
            width = (int) (width * fitScale);
            height = (int) maxSize;
        }

        // The added band of about 13 dp matches the 13 dp downward shift applied below to seats
        // and the best area.
        int rowLabelHeight = dp2px(ROW_LABEL_SIZE) * 2;
        int bestAreaHeight = dp2px(5);
        height += bestAreaHeight + rowLabelHeight;

        seatBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        seatCanvas.setBitmap(seatBitmap);

        // 绘制模拟图缩略图
        thumbnailBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        thumbnailCanvas.setBitmap(thumbnailBitmap);
        List<FlagSeatMo> seats = seatMap.oneSeats;
        for (int i = 0, size = seats.size(); i < size; i++) {
            FlagSeatMo seat = seats.get(i);
            drawSeatRect(seat);
        }

        if (seatMap.isDrawBestArea && seatMap.bestArea != null) {
            int labelSize = dp2px(13);
            RectF rect = new RectF();
            // Best-area edges go through the same seatScale, offset and fitScale as the seats and
            // drop by 13 dp to stay aligned with them.
            rect.left = dp2px((seatMap.bestArea.left) * seatScale - BORDER_OFFSET / 2 + BORDER_OFFSET)
                    * fitScale;
            rect.top = dp2px((seatMap.bestArea.top) * seatScale - BORDER_OFFSET / 2 + BORDER_OFFSET) * fitScale
                    + labelSize;
            rect.right = dp2px((seatMap.bestArea.right) * seatScale - BORDER_OFFSET / 2 + BORDER_OFFSET)
                    * fitScale;
            rect.bottom = dp2px((seatMap.bestArea.bottom) * seatScale - BORDER_OFFSET / 2 + BORDER_OFFSET)
                    * fitScale + labelSize;
            seatCanvas.drawRect(rect, bestAreaFillPaint);
        }

        // 绘制模拟图银幕
        float x = seatBitmap.getWidth() / 2;

        Path path = new Path();
        // The screen is a trapezoid from one eighth to seven eighths of the width, 4 dp to 9 dp
        // from the top.
        int gap = width / 8;
        path.moveTo(gap, dp2px(4));
        path.lineTo(gap * 7, dp2px(4));
        path.lineTo(gap * 7 - dp2px(2), dp2px(9));
        path.lineTo(gap + dp2px(2), dp2px(9));
        path.lineTo(gap, dp2px(4));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(0xff00a1e0);
        seatCanvas.drawPath(path, paint);

        // 绘制模拟图的辅助线
        float startY = seatBitmap.getHeight();
        float stopY = dp2px(9);
        // The guide reuses the shared path field and runs down the bitmap's center from the screen
        // outline to the bottom.
        if (this.path == null) {
            this.path = new Path();
        }
        this.path.reset();
        this.path.moveTo(x, stopY);
        this.path.lineTo(x, startY);
        seatCanvas.drawPath(this.path, arrowPaint);
    }

    @Override
    public void updateViewport() {
        // A missing or recycled bitmap forces a rebuild, so this works before createThumbnail.
        if (thumbnailBitmap == null || thumbnailBitmap.isRecycled() || seatBitmap == null || seatBitmap.isRecycled()) {
            createThumbnail();
        }
        // Clearing and recopying the plan removes the previous outline.
        thumbnailBitmap.eraseColor(Color.TRANSPARENT);
        thumbnailCanvas.drawBitmap(seatBitmap, 0, 0, null);

        int padding = dp2px(13);

        final RectF positionRect = new RectF(0, padding, thumbnailBitmap.getWidth(), thumbnailBitmap.getHeight());
        Rect seatRange = new Rect(0, 0, seatMap.mSeatsWidth, seatMap.mSeatsHeight);
        RectF screenRectF = new RectF(seatRange);
        matrix.mapRect(screenRectF);

        // Each edge is the view edge's offset into the mapped seat area as a fraction of its size:
        // with the area mapped to left -100 and width 2000, a 1000 px view and a 200 px wide
        // positionRect, left = 100 / 2000 * 200 = 10 and right = 110.
        float left = (0 - screenRectF.left) / screenRectF.width() * positionRect.width();
        float top = (0 - screenRectF.top) / screenRectF.height() * positionRect.height() + positionRect.top;
        float right = (viewWidth - screenRectF.left) / screenRectF.width() * positionRect.width();
        float bottom = (viewHeight - screenRectF.top) / screenRectF.height() * positionRect.height()
                + positionRect.top;
        // Clamping keeps the outline inside the plan below the 13 dp band when the view reaches
        // past the chart; right and bottom stop a pixel short so the stroke stays visible.
        left = Math.max(0, left);
        top = Math.max(positionRect.top, top);
        right = Math.min(positionRect.right - 1, right);
        bottom = Math.min(positionRect.bottom - 1, bottom);

        RectF rectF = new RectF(left, top, right, bottom);
        thumbnailCanvas.drawRect(rectF, thumbnailBorderPaint);
    }

    @Override
    public boolean drawSeats(Canvas canvas) {
        // Nothing is drawn until a seat map and a nonzero viewport are set.
        if (seatMap == null || viewWidth == 0 || viewHeight == 0) {
            return false;
        }
        canvas.drawColor(Color.TRANSPARENT);

        List<FlagSeatMo> seats = seatMap.oneSeats;
        drawBackground(canvas);

        for (int i = 0, size = seats.size(); i < size; i++) {
            FlagSeatMo seat = seats.get(i);

            drawSeatByStatus(canvas, seat);
        }
        return true;
    }

    /**
     * The dashed divider sits at the middle of the seat span plus row-label padding, times zoom;
     * the best area is outlined in dp times zoom.
     */
    private void drawBackground(Canvas canvas) {
        float x = dp2px((seatMap.maxLeftPx + seatMap.minLeftPx + seatMap.seatWidth)
                * seatMap.seatSizeScaleRatio + ROW_LABEL_PADDING) * 0.5f * zoom;
        float startY = dp2px(seatMap.maxTopPx + seatMap.seatWidth) * seatMap.seatSizeScaleRatio;
        if (path == null) {
            path = new Path();
        }
        path.reset();
        path.moveTo(x, 0);
        path.lineTo(x, startY);
        path.close();
        canvas.drawPath(path, dividerPaint);

        if (seatMap.isDrawBestArea && seatMap.bestArea != null) {
            RectF rect = new RectF();
            rect.left = dp2px(seatMap.bestArea.left) * zoom;
            rect.top = dp2px(seatMap.bestArea.top) * zoom;
            rect.right = dp2px(seatMap.bestArea.right) * zoom;
            rect.bottom = dp2px(seatMap.bestArea.bottom) * zoom;
            canvas.drawRoundRect(rect, dp2px(BEST_AREA_RADIUS), dp2px(BEST_AREA_RADIUS), bestAreaPaint);
        }
    }

    public boolean drawSeatByStatus(Canvas canvas, FlagSeatMo seat) {
        // Status -1 and 0 draw as sold, 1 as salable and 2 as selected, lover seats using the
        // lover bitmaps; other statuses draw nothing and true is still returned.
        switch (seat.getStatus()) {
        case -1:
        case 0:
            if (seat.isLover()) {
                drawSeatIcon(canvas, loverSoldBitmap, seat);
            } else {
                drawSeatIcon(canvas, soldBitmap, seat);
            }
            break;
        case 1:
            if (seat.isLover()) {
                drawSeatIcon(canvas, loverSalableBitmap, seat);
            } else {
                drawSeatIcon(canvas, salableBitmap, seat);
            }
            break;
        case 2:
            if (seat.isLover()) {
                drawSeatIcon(canvas, loverSelectedBitmap, seat);
            } else {
                drawSeatIcon(canvas, selectedBitmap, seat);
            }
            break;
        }
        return true;
    }

    @Override
    public void drawSeatRect(FlagSeatMo seat) {
        int padding = dp2px(13);
        RectF dstRectF;
        // Lover seats are 2.5 icon sizes wide, covering the pair.
        if (seat.isLover()) {
            dstRectF = new RectF(dp2px(seat.left * seatScale + BORDER_OFFSET) * fitScale, dp2px(seat.top * seatScale
                    + BORDER_OFFSET)
                    * fitScale + padding, (dp2px(seat.left * seatScale + BORDER_OFFSET) + dp2px(SEAT_ICON_SIZE * 2.5f))
                    * fitScale, (dp2px(seat.top * seatScale + BORDER_OFFSET) + dp2px(SEAT_ICON_SIZE)) * fitScale
                    + padding);
        } else {
            dstRectF = new RectF(dp2px(seat.left * seatScale + BORDER_OFFSET) * fitScale, dp2px(seat.top * seatScale
                    + BORDER_OFFSET)
                    * fitScale + padding, (dp2px(seat.left * seatScale + BORDER_OFFSET) + dp2px(SEAT_ICON_SIZE))
                    * fitScale, (dp2px(seat.top * seatScale + BORDER_OFFSET) + dp2px(SEAT_ICON_SIZE)) * fitScale
                    + padding);
        }
        // Colors use the same status groups as drawSeatByStatus; another status keeps
        // statusPaint's last color.
        switch (seat.getStatus()) {
        case -1:
        case 0:
            statusPaint.setColor(0xfff44336);
            break;
        case 2:
            statusPaint.setColor(0xff4caf50);
            break;
        case 1:
            statusPaint.setColor(0xffffffff);
            break;
        }
        seatCanvas.drawRect(dstRectF, statusPaint);
    }

    private void drawSeatIcon(Canvas canvas, Bitmap bitmap, FlagSeatMo seat) {
        // Icons use the seat's dp position times zoom; only selected seats are labeled, and only
        // once applySeatMap has made textPaint.
        canvas.drawBitmap(bitmap, dp2px(seat.left) * zoom, dp2px(seat.top) * zoom, null);
        if (seat.getStatus() == 2 && textPaint != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // baseLine is one line's height, so the two label lines sit half a line above and
            // below the seat's middle.
            int baseLine = (int) Math.ceil(fm.bottom - fm.top);

            if (seat.isLover()) {
                // After zone names are removed the name is split at 排: 普通区5排12座 becomes 5排12座,
                // drawn as 5排 over 12座. A name that doesn't split into exactly two parts, or a
                // pair where either name doesn't, gets no label.
                String[] template = stripZoneName(seat.seatMo.name).split("排");
                String[] loverTemplate = stripZoneName(seat.getLoverFlagSeatMo().seatMo.name).split("排");

                int firstX = (int) (dp2px(seat.left + seatMap.seatWidth / 2f) * zoom);
                // The partner's label sits one and a half seat widths in, the middle of the pair's
                // second seat.
                int secondX = (int) (dp2px(seat.left + seatMap.seatWidth / 2f * 3) * zoom);
                int firstTextY = (int) (dp2px(seat.top + seatMap.seatWidth / 2f) * zoom - baseLine / 2);
                int secondTextY = (int) (dp2px(seat.top + seatMap.seatWidth / 2f) * zoom + baseLine / 2);

                if (template.length == 2 && loverTemplate.length == 2) {
                    canvas.drawText(template[0] + "排", firstX, firstTextY, textPaint);
                    canvas.drawText(template[1], firstX, secondTextY, textPaint);
                    canvas.drawText(loverTemplate[0] + "排", secondX, firstTextY, textPaint);
                    canvas.drawText(loverTemplate[1], secondX, secondTextY, textPaint);
                }
            } else {
                String[] template = stripZoneName(seat.seatMo.name).split("排");
                if (template.length == 2) {
                    int x = (int) (dp2px(seat.left + seatMap.seatWidth / 2f) * zoom);
                    int firstTextY = (int) (dp2px(seat.top + seatMap.seatWidth / 2f) * zoom - baseLine / 2);
                    int secondTextY = (int) (dp2px(seat.top + seatMap.seatWidth / 2f) * zoom + baseLine / 2);
                    canvas.drawText(template[0] + "排", x, firstTextY, textPaint);
                    canvas.drawText(template[1], x, secondTextY, textPaint);
                }
            }
        }
    }

    @Override
    public void drawRowNumbers(Canvas canvas) {
        if (seatMap == null || seatMap.oneSeats == null || seatMap.oneSeats.size() == 0) {
            return;
        }
        float[] matrixArray = new float[9];
        matrix.getValues(matrixArray);

        // The labels are a third of a seat (seatWidth px at a phone's density of 3), at any density,
        // so the column stands beside the first seats.
        float labelSize = dp2px(seatMap.seatWidth) * seatMap.seatSizeScaleRatio / 3;
        rowLabelBgPaint.setTextSize(labelSize);
        // The background fits a two-character sample and its corner radius is half its width,
        // giving a rounded column down the full view height.
        float labelWidth = rowLabelBgPaint.measureText("0 0");
        rowLabelPaint.setTextSize(labelSize);

        // sss is a seat's side before zoom; each row square goes through zoom and the matrix, so
        // labels follow panning vertically while x stays at the left padding.
        float sss = dp2px(seatMap.seatWidth) * seatMap.seatSizeScaleRatio;
        float startY = 0;
        int padding = dp2px(ROW_LABEL_PADDING);
        float startX = padding;
        float rowLabelXOffset = labelWidth / 2;

        Paint.FontMetrics fm = rowLabelPaint.getFontMetrics();
        // This offset centers the glyphs vertically on the row's center.
        float rowLabelYOffset = -(fm.ascent + fm.descent) / 2;
        RectF bg = new RectF(startX, startY, startX + labelWidth, viewHeight);

        canvas.drawRoundRect(bg, rowLabelXOffset, rowLabelXOffset, rowLabelBgPaint);

        RectF rect = new RectF();
        for (int i = 0, len = seatMap.rowNumList.size(); i < len; i++) {
            FlagSeatMo row = seatMap.rowNumList.get(i);
            float left = dp2px(row.left);
            float top = dp2px(row.top);
            rect.set(left * zoom, top * zoom, (left + sss) * zoom, (top + sss) * zoom);
            matrix.mapRect(rect);
            canvas.drawText(row.rowName, startX + rowLabelXOffset, rect.centerY() + rowLabelYOffset, rowLabelPaint);
        }
    }

    @Override
    public void showThumbnails() {
        thumbnailsRefreshing = true;
        if (thumbnailBitmap == null || thumbnailBitmap.isRecycled()) {
            updateViewport();
        }
        if (thumbnailsListener != null && thumbnailBitmap != null && !thumbnailBitmap.isRecycled()) {
            thumbnailsListener.thumbnailsChange(thumbnailBitmap, true);
        }
        // Clearing pending callbacks makes repeated calls postpone the hide, so the minimap goes
        // 700 ms after the last call.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (thumbnailsListener != null) {
                    thumbnailsListener.thumbnailsChange(thumbnailBitmap, false);
                }
                thumbnailsRefreshing = false;
            }
        }, THUMBNAIL_DELAY_MS);
    }
}
