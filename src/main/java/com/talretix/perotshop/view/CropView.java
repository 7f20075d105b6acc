/*
 * Shows an image under a draggable rectangular crop box and saves the boxed region to a file.
 * Measuring fixes width and height, places the box once the first non-zero width arrives, and
 * sizes the child image view to fill the whole view. On touch, ACTION_DOWN picks a drag mode from
 * where the finger lands, and ACTION_MOVE moves corners or edges, clamps them to the view and
 * redraws the dimmed surround and red outline. getCurrentFiles re-decodes the source fitted to the
 * view, so box coordinates are bitmap pixels. setImagePath must run before getCurrentFiles,
 * setLabels or setLink, which all read picCropData.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.http.bean.CutImageData;
import com.talretix.perotshop.http.bean.PicCropData;
import com.talretix.perotshop.util.BitmapUtils;
import com.talretix.perotshop.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CropView extends AbsViewGroup {

    private ForeGroundImageView foregroundImageView;
    /**
     * Always spans the whole view, (0, 0, width, height); the child image view is laid out in it.
     */
    private Rect clipRect;
    private Paint paint;
    /**
     * True until the first measure with a non-zero width, which places the box; after that, size
     * changes leave the box where it is.
     */
    private boolean needsCropInit;
    /**
     * Half the side of the square touch zone around each corner; it also sets the thickness of the
     * edge bands in hitTestHandle.
     */
    private int handleRadius;
    /**
     * Finger position at the last DOWN or interior MOVE, so mode 9 can move the box by the step
     * since the previous event.
     */
    private PointF lastTouch;
    /**
     * Set by hitTestHandle: 1 top-left, 2 bottom-left, 3 top-right, 4 bottom-right corner, 5 left,
     * 6 right, 7 top, 8 bottom edge, 9 interior, 0 none. dragCorner may switch it while the box is
     * flipped.
     */
    private int dragMode;

    /**
     * The four corners form an axis-aligned rectangle: topLeft and topRight share y, topLeft and
     * bottomLeft share x, and so on; dragCorner updates the shared coordinates together to keep it
     * so.
     */
    private PointF topLeft;//框的左上角
    private PointF topRight;
    private PointF bottomLeft;
    private PointF bottomRight;
    private PicCropData picCropData;//当前裁剪的数据
    private int position;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on every measure, so the child is always measured to exactly the current view size.
     */
    private void updateClipRect() {

        clipRect.left = 0;
        clipRect.right = clipRect.left + width;
        clipRect.top = 0;
        clipRect.bottom = clipRect.top + height;

        measureExactly(foregroundImageView, width, height);
    }

    @Override
    public void configure(Context context) {

    }

    /**
     * The corner points are not created here; initCropRect creates them on the first measure with
     * a non-zero width.
     */
    @Override
    public void createViews(Context context) {
        foregroundImageView = new ForeGroundImageView(context);

        clipRect = new Rect();

        addView(foregroundImageView);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.cropBg));

        needsCropInit = true;
        lastTouch = new PointF();
    }

    /**
     * Runs after the children are drawn, so the overlay lies over the image. The four fill bands
     * are the left strip at full height, the top strip to its right, the strip right of the box
     * below its top, and the strip under the box. Together they cover everything outside the box.
     * With the box (180,200)-(540,1000) in a 720x1200 view they are x 0..180, x 180..720 by y
     * 0..200, x 540..720 by y 200..1200, and x 180..540 by y 1000..1200.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The style and colour are reset each time because the outline pass below leaves the paint
        // red and in stroke style.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.cropBg));
        canvas.drawRect(new RectF(0, 0, topLeft.x, height), paint);
        canvas.drawRect(new RectF(topLeft.x, 0, width, topLeft.y), paint);
        canvas.drawRect(new RectF(topRight.x, topRight.y, width, height), paint);
        canvas.drawRect(new RectF(bottomLeft.x, bottomLeft.y, bottomRight.x, height), paint);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(new RectF(topLeft.x, topLeft.y, topRight.x, bottomLeft.y), paint);
    }

    /**
     * Writes the boxed part of the source image to a file and returns its path. It also saves a
     * scaled copy of the source and lists the files: the cut file first, then the scaled copy when
     * decoding succeeds, then the source file.
     */
    public CutImageData getCurrentFiles() {
        String cutPath;

        ArrayList<File> files = new ArrayList<>();

        File srcFile = new File(picCropData.getFilePath());
        Uri srcUri;
        // From API 24 a FileProvider content URI is used, below it a plain file URI; either is
        // read through the content resolver in loadScaledBitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            srcUri = FileProvider.getUriForFile(context, "com.talretix.perotshop.fileProvider", srcFile);
        } else {
            srcUri = Uri.fromFile(srcFile);
        }
        // Fitting the image to the view's own size is what lets the box corners, which are view
        // coordinates, be used directly as pixel bounds for the crop below.
        Bitmap image = loadScaledBitmap(srcUri, ImageView.ScaleType.FIT_XY);//已适配控件大小的图

        //按照坐标裁剪图片
        Bitmap cutBitmap = BitmapUtils.crop(image, topLeft.x, topLeft.y, topRight.x, bottomLeft.y, false);
        // The cut bitmap is recycled only after it has been saved, since saving needs its pixels.
        cutPath = FileUtil.saveBitmap(cutBitmap);

        if (cutBitmap != null && !cutBitmap.isRecycled()) {
            cutBitmap.recycle();
        }

        files.add(new File(cutPath));
        CutImageData cutImageData = new CutImageData();
        cutImageData.setFiles(files);
        cutImageData.setCutPath(cutPath);

        Bitmap originBitmap = BitmapUtils.decodeUriScaled(context, srcUri);
        if (originBitmap != null) {
            String srcCutPath = FileUtil.saveBitmap(originBitmap);
            cutImageData.setSrcPath(picCropData.getFilePath());
            cutImageData.setSrcDevicePath(srcCutPath);
            files.add(new File(srcCutPath));
            files.add(srcFile);
        } else {
            files.add(srcFile);
            cutImageData.setSrcDevicePath("");
            cutImageData.setSrcPath(picCropData.getFilePath());
        }

        // The fitted image is recycled last because both the crop and the decode above may still
        // read from it or its source.
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        return cutImageData;
    }


    public PicCropData getData() {
        return picCropData;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutInRect(foregroundImageView, clipRect);
    }

    /**
     * Takes the spec sizes whatever the spec mode, so the view always fills what its parent
     * offers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // A zero width would put all four corners at 0 and give a zero handleRadius, so the box
        // waits for a real size.
        if (needsCropInit && width != 0) {
            initCropRect();
        }

        updateClipRect();

        setMeasuredDimension(width, height);
    }

    /**
     * Returns true for every event so the view keeps getting the MOVE events that follow a DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTestHandle(event);
                break;

            case MotionEvent.ACTION_MOVE:
                dragCorner(event);
                break;

            // dragMode is kept after UP; the next DOWN replaces it.
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    /**
     * 判断点击区域
     */
    private int hitTestHandle(MotionEvent event) {
        // Hit zones are open squares of side 2 * handleRadius around each corner, bands of the
        // same width along each edge between them, and the interior between those bands. Corners
        // are tested first, so they win where zones overlap on a small box. With topLeft (180,200)
        // and radius 30, a touch at (190,210) lies in 150..210 by 170..230 and gives 1. Points
        // exactly on a zone border fail the strict tests.
        float x = event.getX();
        float y = event.getY();

        // Recorded for every DOWN, so an interior drag starts its steps from the touch point.
        lastTouch.x = x;
        lastTouch.y = y;

        float xTopLeftHandleMin = topLeft.x - handleRadius;
        float xTopLeftHandleMax = topLeft.x + handleRadius;
        float xTopRightHandleMin = topRight.x - handleRadius;
        float xTopRightHandleMax = topRight.x + handleRadius;

        float yTopLeftHandleMin = topLeft.y - handleRadius;
        float yTopLeftHandleMax = topLeft.y + handleRadius;
        float yBottomLeftHandleMin = bottomLeft.y - handleRadius;
        float yBottomLeftHandleMax = bottomLeft.y + handleRadius;

        if (xTopLeftHandleMin < x && x < xTopLeftHandleMax &&
                yTopLeftHandleMin < y && y < yTopLeftHandleMax) {
            return 1;
        } else if (xTopLeftHandleMin < x && x < xTopLeftHandleMax &&
                yBottomLeftHandleMin < y && y < yBottomLeftHandleMax) {
            return 2;
        } else if (xTopRightHandleMin < x && x < xTopRightHandleMax &&
                yTopLeftHandleMin < y && y < yTopLeftHandleMax) {
            return 3;
        } else if (xTopRightHandleMin < x && x < xTopRightHandleMax &&
                yBottomLeftHandleMin < y && y < yBottomLeftHandleMax) {
            return 4;
        } else if (xTopLeftHandleMin < x && x < xTopLeftHandleMax &&
                yTopLeftHandleMax < y && y < yBottomLeftHandleMin) {
            return 5;
        } else if (xTopRightHandleMin < x && x < xTopRightHandleMax &&
                yTopLeftHandleMax < y && y < yBottomLeftHandleMin) {
            return 6;
        } else if (yTopLeftHandleMin < y && y < yTopLeftHandleMax &&
                xTopLeftHandleMax < x && x < xTopRightHandleMin) {
            return 7;
        } else if (yBottomLeftHandleMin < y && y < yBottomLeftHandleMax &&
                xTopLeftHandleMax < x && x < xTopRightHandleMin) {
            return 8;
        } else if (xTopLeftHandleMax < x && x < xTopRightHandleMin &&
                yTopLeftHandleMax < y && y < yBottomLeftHandleMin) {
            return 9;
        } else {
            return 0;
        }
    }

    /**
     * The preview is decoded for the foreground view's size; the crop later re-decodes the file at
     * view size on its own.
     */
    public void setImagePath(PicCropData picCropData) {
        this.picCropData = picCropData;
        foregroundImageView.setImageBitmap(BitmapUtils.decodeScaledFile(foregroundImageView, picCropData.getFilePath()));
    }

    /**
     * 初始化裁剪框
     */
    private void initCropRect() {
        // Cleared first so the box is placed only once.
        needsCropInit = false;

        // Integer division sets the box from 1/4 to 3/4 of the width and 1/6 to 5/6 of the height;
        // a 720x1200 view gives (180,200)-(540,1000).
        topLeft = new PointF(width / 4, height / 6);
        topRight = new PointF(width * 3 / 4, height / 6);
        bottomLeft = new PointF(width / 4, height * 5 / 6);
        bottomRight = new PointF(width * 3 / 4, height * 5 / 6);

        // Scales with width, 30 px at 720 wide and 15 px at 360.
        handleRadius = width * 30 / 720;
    }

    /**
     * 将图保存到固定大小的位图中
     */
    private Bitmap loadScaledBitmap(Uri path, ImageView.ScaleType type) {
        // Returns a width x height bitmap with the whole image fitted inside and centred on white,
        // or null if the bounds cannot be read or opening the stream fails.
        try {
            InputStream input = context.getContentResolver().openInputStream(path);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the image size; no pixels are decoded.
            options.inJustDecodeBounds = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(input, null, options);
            input.close();

            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;

            // BitmapFactory reports -1 for the size when it cannot decode the stream.
            if (imageWidth == -1 || imageHeight == -1) {
                return null;
            }

            boolean fitsHeight = false;
            //图片的宽高比与控件的宽高比进行比较
            float scale;
            // A relatively narrower image is scaled to the view height and centred horizontally;
            // otherwise it is scaled to the width. A 1000x2000 image (0.5) in a 720x1200 view
            // (0.6) gets scale 0.6, becomes 600x1200 and is drawn at x = 60. A 2000x1000 image
            // gets scale 0.36, becomes 720x360 and is drawn at y = 420.
            if ((float) imageWidth / imageHeight < (float) width / height) {
                //按高度缩放
                scale = (float) height / (float) imageHeight;
                fitsHeight = true;//高度撑满控件
            } else {
                scale = (float) width / (float) imageWidth;
            }

            // A scale out of (0, 10000] falls back to 1, drawing the image unscaled.
            if (scale <= 0 || scale > 10000) {
                scale = 1;
            }

            BitmapFactory.Options optionsScaled = new BitmapFactory.Options();
            // The full-size image is decoded here; scaling is done by the matrix draw below.
            optionsScaled.inSampleSize = 1;
            optionsScaled.inDither = true;
            optionsScaled.inPreferredConfig = Bitmap.Config.ARGB_8888;

            InputStream inputScaledBitmap = context.getContentResolver().openInputStream(path);
            Bitmap scaledBitmapOrigin = BitmapFactory.decodeStream(inputScaledBitmap, null, optionsScaled);
            inputScaledBitmap.close();

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            //按比例缩放后的图
            Bitmap scaledBitmap = Bitmap.createBitmap((int) (scale * imageWidth), (int) (scale * imageHeight), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(scaledBitmap);
            bitmapCanvas.drawBitmap(scaledBitmapOrigin, matrix, null);

            Bitmap scaledContainer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            scaledContainer.eraseColor(Color.parseColor("#FFFFFF"));
            Canvas containerCanvas = new Canvas(scaledContainer);

            //将缩放后的图放在以控件大小的正中央
            if (fitsHeight) {
                // The offset uses integer division, so an odd gap leaves the extra pixel on the
                // right or bottom.
                containerCanvas.drawBitmap(scaledBitmap, (width - scaledBitmap.getWidth()) / 2, 0f, null);
            } else {
                containerCanvas.drawBitmap(scaledBitmap, 0f, (height - scaledBitmap.getHeight()) / 2, null);
            }

            // Only the container is returned, so both intermediate bitmaps are recycled here.
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }

            if (scaledBitmapOrigin != null && !scaledBitmapOrigin.isRecycled()) {
                scaledBitmapOrigin.recycle();
            }

            return scaledContainer;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 触碰坐标轴的边界,要注意坐标不能超越控件大小
     */
    private void dragCorner(MotionEvent event) {
        // A corner drag moves the touched corner and the two coordinates it shares with its
        // neighbours. An edge drag moves one coordinate of two corners. When a drag passes the
        // opposite side, the point references are swapped so each name again matches its place,
        // and dragMode becomes the handle now under the finger.
        float x = event.getX();
        float y = event.getY();

        switch (dragMode) {
            case 0:
                return;

            case 1:
                topLeft.x = x;
                topLeft.y = y;
                topRight.y = y;
                bottomLeft.x = x;
                // Example: box (180,200)-(540,1000), dragged to (300,1100). topLeft becomes
                // (300,1100), past the bottom, so rows swap: topLeft (300,1000), bottomLeft
                // (300,1100), and the finger carries on as mode 2.
                if (topLeft.x < topRight.x && topLeft.y > bottomLeft.y) {//左上与左下、右上与右下互换
                    PointF temp = topLeft;
                    topLeft = bottomLeft;
                    bottomLeft = temp;

                    temp = topRight;
                    topRight = bottomRight;
                    bottomRight = temp;

                    dragMode = 2;
                } else if (topLeft.x > topRight.x && topLeft.y < bottomLeft.y) {//左上与右上、左下与右下互换
                    PointF temp = topLeft;

                    topLeft = topRight;
                    topRight = temp;

                    temp = bottomLeft;
                    bottomLeft = bottomRight;
                    bottomRight = temp;

                    dragMode = 3;
                } else if (topLeft.x > topRight.x && topLeft.y > bottomLeft.y) {//左上与右下互换，再修正另外两角
                    PointF temp = topLeft;
                    topLeft = bottomRight;
                    bottomRight = temp;

                    // After the diagonal swap only the two swapped points are at true corners; the
                    // other two are rebuilt from them so all four share coordinates again.
                    bottomLeft.y = bottomRight.y;
                    bottomLeft.x = topLeft.x;
                    topRight.x = bottomRight.x;
                    topRight.y = topLeft.y;

                    dragMode = 4;
                }

                break;

            case 2:
                topLeft.x = x;
                bottomLeft.x = x;
                bottomLeft.y = y;
                bottomRight.y = y;
                if (topLeft.y > bottomLeft.y && bottomLeft.x < bottomRight.x) {//左上与左下、右上与右下互换
                    PointF temp = topLeft;
                    topLeft = bottomLeft;
                    bottomLeft = temp;

                    temp = topRight;
                    topRight = bottomRight;
                    bottomRight = temp;

                    dragMode = 1;
                } else if (topLeft.y < bottomLeft.y && bottomLeft.x > bottomRight.x) {//左上与右上、左下与右下互换
                    PointF temp = topLeft;

                    topLeft = topRight;

                    topRight = temp;

                    temp = bottomLeft;
                    bottomLeft = bottomRight;
                    bottomRight = temp;

                    dragMode = 4;
                } else if (topLeft.y > bottomLeft.y && bottomLeft.x > bottomRight.x) {//右上与左下互换，再修正另外两角
                    // Here the diagonal swap exchanges topRight and bottomLeft; the finger's point
                    // ends up as topRight, so the mode becomes 3.
                    PointF temp = topRight;
                    topRight = bottomLeft;
                    bottomLeft = temp;

                    topLeft.y = topRight.y;
                    topLeft.x = bottomLeft.x;

                    bottomRight.x = topRight.x;
                    bottomRight.y = bottomLeft.y;

                    dragMode = 3;
                }

                break;

            case 3:
                topLeft.y = y;
                topRight.x = x;
                topRight.y = y;
                bottomRight.x = x;
                if (topRight.x < topLeft.x && topRight.y < bottomRight.y) {//左上与右上、左下与右下互换
                    PointF temp = topLeft;
                    topLeft = topRight;
                    topRight = temp;

                    temp = bottomLeft;
                    bottomLeft = bottomRight;
                    bottomRight = temp;

                    dragMode = 1;
                } else if (topRight.x > topLeft.x && topRight.y > bottomRight.y) {//左上与左下、右上与右下互换
                    PointF temp = topLeft;
                    topLeft = bottomLeft;

                    bottomLeft = temp;

                    temp = topRight;
                    topRight = bottomRight;
                    bottomRight = temp;

                    dragMode = 4;
                } else if (topRight.x < topLeft.x && topRight.y > bottomRight.y) {//右上与左下互换，再修正另外两角
                    PointF temp = bottomLeft;
                    bottomLeft = topRight;
                    topRight = temp;

                    topLeft.x = bottomLeft.x;
                    topLeft.y = topRight.y;

                    bottomRight.x = topRight.x;
                    bottomRight.y = bottomLeft.y;

                    dragMode = 2;
                }

                break;

            case 4:
                bottomLeft.y = y;
                bottomRight.x = x;
                bottomRight.y = y;
                topRight.x = x;
                if (bottomRight.x < bottomLeft.x && bottomRight.y > topRight.y) {//左上与右上、左下与右下互换
                    PointF temp = topLeft;
                    topLeft = topRight;
                    topRight = temp;

                    temp = bottomLeft;
                    bottomLeft = bottomRight;
                    bottomRight = temp;

                    dragMode = 2;
                } else if (bottomRight.x > bottomLeft.x && bottomRight.y < topRight.y) {//左上与左下、右上与右下互换
                    PointF temp = topLeft;

                    topLeft = bottomLeft;

                    bottomLeft = temp;

                    temp = topRight;
                    topRight = bottomRight;
                    bottomRight = temp;

                    dragMode = 3;
                } else if (bottomRight.x < bottomLeft.x && bottomRight.y < topRight.y) {//左上与右下互换，再修正另外两角
                    PointF temp = topLeft;
                    topLeft = bottomRight;
                    bottomRight = temp;

                    bottomLeft.x = topLeft.x;
                    bottomLeft.y = bottomRight.y;

                    topRight.x = bottomRight.x;
                    topRight.y = topLeft.y;

                    dragMode = 1;
                }

                break;

            case 5:
                // Edge drags move only the x or only the y of the two corners on that edge, and
                // swap sides only along that one axis.
                topLeft.x = x;
                bottomLeft.x = x;

                if (topLeft.x > topRight.x) {//左上与右上、左下与右下互换
                    PointF temp = topLeft;
                    topLeft = topRight;
                    topRight = temp;

                    temp = bottomLeft;
                    bottomLeft = bottomRight;
                    bottomRight = temp;

                    dragMode = 6;
                }

                break;

            case 6:
                topRight.x = x;
                bottomRight.x = x;

                if (topLeft.x > topRight.x) {//左上与右上、左下与右下互换
                    PointF temp = topLeft;
                    topLeft = topRight;
                    topRight = temp;

                    temp = bottomLeft;
                    bottomLeft = bottomRight;
                    bottomRight = temp;

                    dragMode = 5;
                }

                break;

            case 7:
                topLeft.y = y;
                topRight.y = y;

                if (topLeft.y > bottomLeft.y) {//左上与左下、右上与右下互换
                    PointF temp = topLeft;
                    topLeft = bottomLeft;
                    bottomLeft = temp;

                    temp = topRight;
                    topRight = bottomRight;
                    bottomRight = temp;

                    dragMode = 8;
                }

                break;

            case 8:
                bottomLeft.y = y;
                bottomRight.y = y;

                if (topLeft.y > bottomLeft.y) {//左上与左下、右上与右下互换
                    PointF temp = topLeft;
                    topLeft = bottomLeft;
                    bottomLeft = temp;

                    temp = topRight;
                    topRight = bottomRight;
                    bottomRight = temp;

                    dragMode = 7;
                }

                break;

            case 9:
                // lastTouch is updated at the end of each move, so each event applies only the
                // finger's step since the last one. With the box at x 180..540 in a 720-wide view,
                // a step of +250 is cut to +180, placing the box at 360..720.
                float offsetX = x - lastTouch.x;
                float offsetY = y - lastTouch.y;
                // The step is cut short at the view's edges, so the box stops there whole
                // instead of shrinking.
                offsetX = Math.max(-topLeft.x, Math.min(offsetX, width - topRight.x));
                offsetY = Math.max(-topLeft.y, Math.min(offsetY, height - bottomLeft.y));

                // The step is already clamped, so these per-corner checks do not change the box
                // size.
                topLeft.x = topLeft.x + offsetX < 0 ? 0 : topLeft.x + offsetX;
                topLeft.y = topLeft.y + offsetY < 0 ? 0 : topLeft.y + offsetY;

                topRight.x = topRight.x + offsetX > width ? width : topRight.x + offsetX;
                topRight.y = topRight.y + offsetY < 0 ? 0 : topRight.y + offsetY;

                bottomLeft.x = bottomLeft.x + offsetX < 0 ? 0 : bottomLeft.x + offsetX;
                bottomLeft.y = bottomLeft.y + offsetY > height ? height : bottomLeft.y + offsetY;

                bottomRight.x = bottomRight.x + offsetX > width ? width : bottomRight.x + offsetX;
                bottomRight.y = bottomRight.y + offsetY > height ? height : bottomRight.y + offsetY;

                lastTouch.x = x;
                lastTouch.y = y;

                break;
        }
        // Corner and edge drags do not clamp themselves, so every corner is pulled back into
        // 0..width and 0..height here before the redraw.
        topLeft.x = topLeft.x < 0 ? 0 : topLeft.x;
        topLeft.y = topLeft.y < 0 ? 0 : topLeft.y;

        topRight.x = topRight.x > width ? width : topRight.x;
        topRight.y = topRight.y < 0 ? 0 : topRight.y;

        bottomLeft.x = bottomLeft.x < 0 ? 0 : bottomLeft.x;
        bottomLeft.y = bottomLeft.y > height ? height : bottomLeft.y;

        bottomRight.x = bottomRight.x > width ? width : bottomRight.x;
        bottomRight.y = bottomRight.y > height ? height : bottomRight.y;

        // Requests a redraw so dispatchDraw repaints the overlay at the new corners.
        invalidate();
    }

    /**
     * Writes into picCropData, which only setImagePath sets.
     */
    public void setLabels(String labels) {
        picCropData.setLabels(labels);
    }

    public void setLink(String link) {
        picCropData.setLinkGoods(link);
    }

}
