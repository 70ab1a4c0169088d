/*
 * Shares state across calls. setPhotoCallback stores the application context and callback and
 * registers the two result launchers. setImageName, or its aliases ensureImageFile and prepare,
 * sets the name. openCamera or openAlbum then starts the picker. The result flows into
 * storeBitmap, which writes the JPEG under the current name in meat_images and reports the bitmap.
 * Camera shots first land in a fixed temporary file in meat_images_temp.
 */
package com.renvofen.thermopro.myutils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Photos of custom meat presets, kept as "<name>.jpg" in the app's files dir. The current name is
 * set by the preset screens; openCamera and openAlbum store the taken or picked picture under it
 * and hand the bitmap to the callback set by the activity.
 */
object ImageCacheUtil {

    interface PhotoCallback {
        fun onBitmapReturn(bitmap: Bitmap?)
    }

    private const val IMAGE_DIR = "meat_images"
    private const val TEMP_DIR = "meat_images_temp"

    /**
     * These fields are shared by all callers. They stay null, and imageName stays empty, until
     * setPhotoCallback and setImageName run. Calling setPhotoCallback again replaces all of them.
     */
    private var appContext: Context? = null
    private var photoCallback: PhotoCallback? = null
    private var imageName = ""
    private var cameraLauncher: ActivityResultLauncher<Uri>? = null
    private var albumLauncher: ActivityResultLauncher<String>? = null

    /**
     * Must run in the activity's onCreate: the camera and album results are registered there.
     */
    fun setPhotoCallback(activity: Activity, callback: PhotoCallback) {
        appContext = activity.applicationContext
        photoCallback = callback
        // The cast fails for an activity that is not a ComponentActivity. The
        // registerForActivityResult calls that follow must happen before the activity is started.
        val componentActivity = activity as ComponentActivity
        // The camera writes into the URI passed at launch, so on success the picture is read back
        // from that same capture file. A cancelled shot leaves taken false, and the callback is
        // not called.
        cameraLauncher = componentActivity.registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            if (taken) {
                val bitmap = BitmapFactory.decodeFile(captureFile().path)
                storeBitmap(bitmap)
            }
        }
        albumLauncher = componentActivity.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // openInputStream can give null, and decodeStream returns null for data it cannot
                // decode; either way bitmap is null and the use block closes any stream that was
                // opened. A cancelled pick gives a null uri, and nothing runs.
                val bitmap = componentActivity.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it)
                }
                storeBitmap(bitmap)
            }
        }
    }

    private fun imageDir(context: Context): File {
        val dir = File(context.filesDir, IMAGE_DIR)
        // mkdirs runs only when the directory is missing. Its result is not checked.
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    private fun tempDir(context: Context): File {
        val dir = File(context.filesDir, TEMP_DIR)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    private fun imageFile(context: Context, name: String) = File(imageDir(context), "$name.jpg")

    /**
     * A single fixed name, so each new camera shot overwrites the previous capture.
     */
    private fun captureFile() = File(tempDir(appContext!!), "capture.jpg")

    private fun storeBitmap(bitmap: Bitmap?) {
        // Writes only when there is a bitmap and a name is set. With an empty name the picture is
        // still reported but not stored. JPEG quality is 90, and an existing file under the name
        // is replaced.
        if (bitmap != null && imageName.isNotEmpty()) {
            FileOutputStream(imageFile(appContext!!, imageName)).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        // Called even when bitmap is null, so the callback gets null for an album image that could
        // not be decoded.
        photoCallback?.onBitmapReturn(bitmap)
    }

    /**
     * Sets the name the next photo is stored under.
     */
    fun setImageName(name: String) {
        imageName = name
    }

    /**
     * ensureImageFile and prepare only set the name; neither creates a file.
     */
    fun ensureImageFile(name: String) = setImageName(name)

    fun prepare(name: String) = setImageName(name)

    /**
     * The stored photo for name, or null when there is none.
     */
    fun getImageUri(context: Context, name: String): Uri? {
        val file = imageFile(context, name)
        return if (file.exists()) Uri.fromFile(file) else null
    }

    fun getMeatImageUri(context: Context, name: String) = getImageUri(context, name)

    fun deleteImage(context: Context, name: String) {
        // The delete result is ignored, so deleting a name that has no photo does nothing.
        imageFile(context, name).delete()
    }

    fun openCamera() {
        // openCamera returns silently before setPhotoCallback has supplied a context. The URI must
        // come from FileProvider because the camera app writes into it.
        val context = appContext ?: return
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", captureFile())
        // A null launcher, meaning setPhotoCallback never ran, makes this a no-op.
        cameraLauncher?.launch(uri)
    }

    fun openAlbum() {
        // Asks for any image type. The result arrives in the album callback registered in
        // setPhotoCallback.
        albumLauncher?.launch("image/*")
    }
}
