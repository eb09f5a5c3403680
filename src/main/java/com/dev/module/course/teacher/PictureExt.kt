/*
 * Builds the intents for taking a photo, picking an image from the gallery and cropping one, and
 * resizes and saves bitmaps as JPEG. providerTakePhotoUri picks a fresh file in the external cache
 * and turns it into a URI through parseUriWithFile. That URI then goes to providerTakePhotoIntent
 * as the capture target, and can also serve as a crop output. imageZoom estimates the JPEG size
 * and, when it is over the limit, calls zoomImage to shrink both sides by the same factor.
 * savePhotoToSDCard writes a bitmap into the app's external Pictures/course folder.
 */
package com.dev.module.course.teacher

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.sqrt
import kotlin.random.Random

const val photo_authority = "com.taltato.course.fileprovider"

fun parseUriWithFile(context: Context, file: File): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context, photo_authority, file)
    } else {
        Uri.fromFile(file)
    }
}

fun providerTakePhotoUri(context: Context): Uri {
    val dir = context.externalCacheDir!!
    val path = dir.absolutePath
    // Random.nextInt(9999) gives 0 to 9998, appended to the millisecond time to make name clashes
    // unlikely, e.g. millis 5000 and random 42 give "500042.jpg".
    val name = "${System.currentTimeMillis()}${Random.nextInt(9999)}.jpg"
    return parseUriWithFile(context, File(path, name))
}

fun providerTakePhotoIntent(takePhotoUri: Uri): Intent {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // On N and above the URI is a FileProvider one, so the camera app needs these grants to
        // write the photo into it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
    // With EXTRA_OUTPUT the camera writes the full image to takePhotoUri instead of returning a
    // small thumbnail in the result.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri)
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
    return intent
}

fun providerTakePictureIntent(): Intent {
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "image/*"
    return intent
}

/**
 * Asks the system cropper for a square 150x150 JPEG written to outPutUri rather than returned as
 * data; the read grant lets the cropper open targetUri.
 */
fun providerCropIntent(context: Context, targetUri: Uri, outPutUri: Uri): Intent {
    val intent = Intent("com.android.camera.action.CROP") //打开系统自带的裁剪图片的intent
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.setDataAndType(targetUri, "image/*")
    intent.putExtra("crop", "true")
    intent.putExtra("aspectX", 1) // 裁剪框比例
    intent.putExtra("aspectY", 1)
    intent.putExtra("outputX", 150) // 输出图片大小
    intent.putExtra("outputY", 150)
    intent.putExtra("scale", true)
    intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri)
    intent.putExtra("return-data", false) // 是否返回数据
    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
    intent.putExtra("noFaceDetection", true) // no face detection
    return intent
}

/**
 * 保存图片到SD卡
 **/
fun savePhotoToSDCard(context: Context, bitmap: Bitmap, photoName: String): File {
    val saveDir =
        File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "course") // 保存的目录
    if (!saveDir.exists()) {
        saveDir.mkdirs() // 创建目录
    }
    // A repeated photoName replaces the earlier file, because FileOutputStream truncates it.
    val imageFile = File(saveDir, "${photoName}.jpg")
    var fileOutputStream: FileOutputStream? = null
    try {
        fileOutputStream = FileOutputStream(imageFile)
        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
            fileOutputStream.flush()
        }
    } catch (e: FileNotFoundException) {
        // On failure the partial file is deleted, yet imageFile is still returned, so it may not
        // exist afterwards.
        imageFile.delete()
        e.printStackTrace()
    } catch (e: IOException) {
        imageFile.delete()
        e.printStackTrace()
    } finally {
        try {
            fileOutputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return imageFile
}

fun imageZoom(bitmap: Bitmap): Bitmap {
    val maxSize = 200 // 限制图片大小不超过200KB
    val last: Bitmap // 最终的压缩图
    val baos = ByteArrayOutputStream()
    var options = 100
    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos) // 这里是先把原bitmap的大小进行一次转流
    val byteArray = baos.toByteArray() // 转流
    // Integer division to whole KB happens first, so 200.9 KB gives mid 1.0 and no scaling.
    val mid =
        (byteArray.size / 1024).toDouble() / maxSize // 转换大小（注意要先流再转大小，不然转的大小不准确）
    // Dividing each side by sqrt(mid) cuts the pixel count by mid, e.g. an 800 KB JPEG gives mid
    // 4.0, and 1000x800 becomes 500x400.
    last = if (mid > 1) { // 如果图片超过规定大小了再进行压缩
        val width = bitmap.width // 原图的宽度
        val height = bitmap.height // 原图的高度
        val zoomWidth = width.toDouble() / sqrt(mid) // 压缩后期望的宽度
        val zoomHeight = height.toDouble() / sqrt(mid) // 压缩后期望的高度
        zoomImage(bitmap, zoomWidth, zoomHeight) // 进行图片压缩
    } else {
        bitmap // 不需要压缩 原样返回即可
    }
    return last // 最终压缩后的图片
}

/**
 * Per-axis scale is the target size over the current size, e.g. 1000 wide to 500 gives 0.5;
 * createBitmap applies the matrix with filtering on.
 */
fun zoomImage(bitmap: Bitmap, newWidth: Double, newHeight: Double): Bitmap {//newWidth从imageZoom的zoomWidth而来，是期望压缩后的宽度
    // 获取原始图片宽高
    val width = bitmap.width.toFloat()
    val height = bitmap.height.toFloat()
    // 创建操作图片用的matrix 对象
    val matrix = Matrix()
    // 计算缩放的比例
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    // 缩放图片动作
    matrix.postScale(scaleWidth, scaleHeight)
    return Bitmap.createBitmap(
        bitmap,
        0,
        0,
        width.toInt(),
        height.toInt(),
        matrix,
        true
    )
}
