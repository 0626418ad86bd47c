/*
 * Shrinks bitmaps in two stages: pick an integer JPEG sample size so the image nears 480 wide
 * (landscape or square) or 800 tall (portrait), then lower JPEG quality until the encoding is
 * about 100 KB. scaleBitmap starts from a bitmap already in memory and first re-encodes it
 * (quality 50 when the full-quality JPEG is over about 1 MB) so it can read its bounds.
 * decodeScaledFile does the same sampling straight from a file path. Both end in compressToSize,
 * which returns a new bitmap decoded from the final JPEG bytes, so quality loss shows in the
 * result.
 */
package com.obraro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapCompressUtils {
    public static Bitmap scaleBitmap(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，把压缩后的数据存放到baos中
        // Integer division means this only fires at 1,049,600 bytes or more; smaller encodings
        // keep quality 100.
        if (baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩
            baos.reset();// 重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里以质量50压缩，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        // With inJustDecodeBounds set, the decode only fills outWidth and outHeight, but it
        // consumes the stream, so a fresh stream over the same bytes is built before the real
        // decode.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Example: 1920x1080 gives (int)(1920/480) = 4; 1080x2400 takes the height branch and
        // gives (int)(2400/800) = 3. An image within 480 wide or 800 tall keeps be = 1.
        if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        // The decoder treats inSampleSize as a divisor of both sides and may round it down to a
        // power of two, so 3 can act as 2.
        newOpts.inSampleSize = be;// 设置为刚才计算的压缩比例
        isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        return compressToSize(bitmap);
    }

    /**
     * 压缩到100kb以下
     */
    public static Bitmap compressToSize(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG,quality,baos); //压缩bitmap到输出流中
        // The loop ends once length / 1024 is 100 or less, meaning under 103,424 bytes, or once
        // quality 0 has been tried. Each pass steps quality down by 10.
        while (baos.toByteArray().length / 1024 > 100 && quality >= 0){     //循环判断压缩后图片是否超过限制大小
            baos.reset();   //重置baos清空数据
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); //这里压缩，把压缩后的数据存放到baos中
            quality-=10;    //每次都减少10
        }

        // The returned bitmap is decoded from the last bytes written, which are the lowest quality
        // tried.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());   //把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap newBitmap = BitmapFactory.decodeStream(isBm,null,null);

        return newBitmap;
    }

    /**
     * 先通过inJustDecodeBounds=true获得图片大小
     * 再通过BitmapFactory.Options的inSampleSize缩放图片
     * 最后再判断压缩后的图片是否大于100K，是则继续进行质量压缩
     */
    public static Bitmap decodeScaledFile(String pathName){
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;// 只读边,不读内容
        BitmapFactory.decodeFile(pathName,newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置为刚才计算的压缩比例

        // Sampling happens during the file decode, so a large file never has to be held at full
        // size.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName,newOpts);
        return compressToSize(bitmap);
    }
}
