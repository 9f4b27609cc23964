/*
 * Lets a teacher write a rich-text remark in an HTML editor that a WebView loads from the app's
 * assets, attach photos, videos and voice recordings, optionally pick a score, and submit it.
 * Every attachment path (gallery, video chooser, in-app camera screen, record button) ends in
 * upLoadFile, which uploads the file through UploadFileOssUtils and then calls an insert function
 * in the editor page with the file name and its URL. Publishing asks the page for its HTML with
 * evaluateJavascript, unescapes the result and posts it through SimplePresenter, whose onSuccess
 * returns RESULT_OK and finishes. An empty homeWorkId switches to message-only mode: the score row
 * is hidden, a content-size check in the page must pass, and only submitId and comment are sent.
 * initListener has to create the progress dialog before any upload or publish shows it.
 */
package com.dralenex.teacher.module_banjixing.activity

import android.Manifest
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.support.annotation.RequiresApi
import android.support.v13.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import cn.finalteam.galleryfinal.FunctionConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.net2.SimpleBaseView
import com.dralenex.teacher.net2.SimplePresenter
import com.dralenex.teacher.utils.BigorLittle
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.FileUtil
import com.dralenex.teacher.utils.JNIMp3Encode
import com.dralenex.teacher.utils.KeyboardUtil
import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.ToastUtil
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.utils.UploadFileOssUtils
import com.dralenex.teacher.view.ActionSheetDialog
import com.dralenex.teacher.view.view.AudioRecorderButton

import kotlinx.android.synthetic.main.popview_teacher_remarks3.*

import java.io.File
import java.io.IOException

/**
 * Handles its own button clicks as a View.OnClickListener and receives the publish request's
 * outcome as a SimpleBaseView.
 */
class AddTeaRemarksActivity : BaseAppCompatActivity(), View.OnClickListener, SimpleBaseView {

    //申请录音权限的请求码
    private val RECORD_AUDIO_REQUEST_CODE = 202
    /**
     * Requested only by myRequestPermission, under RECORD_AUDIO_REQUEST_CODE, when the record
     * panel is opened.
     */
    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Used when the camera is requested. The result handler reads grant results at indexes 0, 1
     * and 2, matching the order write storage, record audio, camera in getPermissions.
     */
    private val GET_PERMISSION_REQUEST = 100 //权限申请自定义码
    /**
     * Kept as a field so that a later upload failure re-shows the dialog that is already on screen
     * instead of building another one.
     */
    var alertDialog: AlertDialog? = null
    private var submitId: String? = null//主键id
    /**
     * Request code for JCameraActivity. Its result carries "type" and "path" extras, which
     * onActivityResult reads.
     */
    private val REQUESTJCAMER = 888
    private val ACTION_GET_VIDEO = 1006
    /**
     * Passed to GalleryFinal. Picked photos come back through mOnHanlderResultCallback, not
     * through onActivityResult.
     */
    private val REQUEST_CODE_GALLERY = 888
    /**
     * Caps the gallery multi-select at 9 photos for each pick.
     */
    private val MAXSIZE = 9
    private var homeWorkId: String? = null// 作业id
    private var classId: String? = null
    private var exercise_id: String? = null
    private var studentId: String? = null
    /**
     * Maximum score as received in the intent. initData scales it onto the seek bar, and getHtml
     * compares the chosen value with it to derive isRight.
     */
    private var score: String? = null


    override fun getLayoutId(): Int {
        return R.layout.popview_teacher_remarks3
    }


    override fun onError(message: String?) {
        super.onError(message)
        dismissProgressDialog()
    }

    override fun onSuccess(response: String?) {
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show()
        dismissProgressDialog()
        val intent = Intent()
        // noScore is true when there is no homeWorkId, meaning the remark was sent without score
        // fields.
        intent.putExtra("noScore", TextUtils.isEmpty(homeWorkId))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    override fun onClick(v: View?) {
        // The soft keyboard is hidden before every click is dispatched, whichever button it was.
        KeyboardUtil.hide(this, findViewById<LinearLayout>(R.id.ll_content))
        when (v?.id) {
            //取消
            R.id.btn_cancel -> {
                finish()
            }
        //发布
            R.id.btn_submit -> {
                // The record panel is closed before the editor's HTML is read and sent.
                hideRecordButton()
                publishRemarks()
            }

        //开启音频
            R.id.btn_speach -> {
                changeRecordButtonStatus()
            }
        //半透明 ，点击消失
            R.id.trans_view -> {
                finish()
            }
        //添加图片
            R.id.btn_add_pic -> {
                hideRecordButton()
                // Calls the page's pause1() before another screen opens. onDestroy makes the same
                // call.
                webView.loadUrl("javascript:pause1()")
                ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                        .setTitle("选择您想要上传的文件类型")
                        .addSheetItem("照片", ActionSheetDialog.SheetItemColor.Black, { which ->
                            val functionConfig = FunctionConfig.Builder()
                                    .setMutiSelectMaxSize(MAXSIZE).setEnableCrop(false)
                                    .setEnablePreview(true).build()
                            // Each photo the user picks is uploaded on its own, as type "image",
                            // by mOnHanlderResultCallback.
                            GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback)
                        })
                        .addSheetItem("视频", ActionSheetDialog.SheetItemColor.Black
                        ) { which ->
                            var intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.type = "video/*"
                            // The chooser wraps the GET_CONTENT intent. The picked video comes
                            // back to onActivityResult under ACTION_GET_VIDEO.
                            intent = Intent.createChooser(intent, null)
                            startActivityForResult(intent, ACTION_GET_VIDEO)
                        }.show()
            }
        //拍照
            R.id.btn_take_pic -> {
                hideRecordButton()
                webView.loadUrl("javascript:pause1()")
                // The camera screen opens only once write storage, record audio and camera
                // permissions are all granted. If any is missing it opens from
                // onRequestPermissionsResult.
                getPermissions()
            }
        //隐藏录音按钮
            R.id.btn_hide_keyboard -> hideRecordButton()
        }
    }

    override fun initListener() {
        // Exposes JsCallBack to the page as window.AppFunction, so the editor can close the native
        // record panel.
        webView.addJavascriptInterface(JsCallBack(), "AppFunction")
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // Page alerts are shown as a native dialog. Returning true stops the WebView's own dialog.
        // Because the dialog cannot be cancelled, the page's alert call is released only by
        // confirm() from the OK button.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                val builder = android.support.v7.app.AlertDialog.Builder(this@AddTeaRemarksActivity)
                builder.setTitle("提示")
                builder.setMessage(message)
                builder.setPositiveButton("确定") { dialog, which -> result?.confirm() }
                builder.setCancelable(false)
                builder.create()
                builder.show()
                return true
            }
        }
        // The editor page defines the JavaScript functions this activity calls: insertImage,
        // insertAudio, insertVideo, getHtml, checkContentSize and pause1.
        webView.loadUrl("file:///android_asset/richTextEditor.html")
        trans_view.setOnClickListener(this)
        btn_cancel.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
        btn_speach.setOnClickListener(this)
        btn_add_pic.setOnClickListener(this)
        btn_take_pic.setOnClickListener(this)
        btn_hide_keyboard.setOnClickListener(this)
        // showProgressDialog2 throws if this dialog does not exist yet, so it must be created here
        // before any upload or publish. It cannot be dismissed by the back key or by touching
        // outside.
        progressDialog = ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT)
        progressDialog?.setCancelable(false)            // 手机返回键监听
        progressDialog?.setCanceledOnTouchOutside(false) // 屏幕监听
        recordButton.setAudioFinishRecorderListener(object : AudioRecorderButton.AudioFinishRecorderListener {
            override fun recording(seconds: Int) {
                LogUtils.e("=======语音录制时长============" + seconds)
                // The label is updated through runOnUiThread, so it works whatever thread the
                // recorder reports from.
                runOnUiThread {
                    // Formats elapsed seconds: 60 gives "01:00", 15 gives "00:15", and 7 gives
                    // "00:07" with a padded zero.
                    if (seconds == 60) {
                        tv_record_time.setText("01:00")
                    } else if (seconds > 9) {
                        tv_record_time.setText("00:" + seconds)
                    } else {
                        tv_record_time.setText("00:0" + seconds)
                    }
                }

            }

            /**
             * 语音文件录制失败
             */
            override fun onFail() {
                tv_record_time.setText(R.string.str_recorder_normal)
            }

            /**
             * 语音文件录制完成
             */
            override fun onFinish(seconds: Float, filePath_r: String) {
                tv_record_time.setText(R.string.str_recorder_normal)
                // bigtolittle is applied to the raw recording and returns the path that is then
                // encoded. An IOException is printed and the path falls back to blank.
                val filePath: String = try {
                    BigorLittle.bigtolittle(filePath_r)
                } catch (e: IOException) {
                    e.printStackTrace()
                    ""
                }
                // The MP3 path comes from replacing ".tmp", so "/x/rec.tmp" becomes "/x/rec.mp3".
                // Kotlin's replace changes every ".tmp" in the path, not only the extension.
                val filePath_mp3 = filePath.replace(".tmp", ".mp3")
                JNIMp3Encode.encode(filePath, filePath_mp3)
                LogUtils.e("=======原始语音============ 地址：$filePath")
                // The intermediate file is deleted after encoding. Only the MP3 is uploaded, as
                // type "audio".
                val file_tmp = File(filePath)
                if (file_tmp.exists()) {
                    file_tmp.delete()
                }
                LogUtils.e("=======语音开始上传============")
                val file = File(filePath_mp3)
                upLoadFile(file, "audio")
            }
        })
    }

    /**
     * Receives GalleryFinal results for the multi-photo pick started in onClick.
     */
    private val mOnHanlderResultCallback = object : cn.finalteam.galleryfinal.GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>?) {
            if (null != resultList) {
                LogUtils.e("resultList.size()===" + resultList.size)
                // Each photo is uploaded separately, so three photos give three uploads and three
                // insertImage calls, in the order of each upload's completion.
                for (i in 0..(resultList.size - 1)) {
                    LogUtils.e("图片的路径========" + resultList.get(i).photoPath)
                    val imgFile = File(resultList.get(i).photoPath)
                    upLoadFile(imgFile, "image")
                }
            }

        }

        // A failed or cancelled gallery pick is ignored.
        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
        }
    }


    // 获取拍照权限
    private fun getPermissions() {
        // 校验权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions are checked together. If any one is missing, all three are
            // requested in one call.
            if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                //申请相应权限
                ActivityCompat.requestPermissions(this,
                        arrayOf(WRITE_EXTERNAL_STORAGE,
                                RECORD_AUDIO,
                                CAMERA), GET_PERMISSION_REQUEST)
            } else {
                openCamera()
            }
        } else {
            // Below Android 6.0, permissions are granted at install, so the camera opens directly.
            openCamera()
        }
    }

    /**
     * 打开拍照的activity
     */
    private fun openCamera() {
        val intent = Intent()
        intent.setClass(this, JCameraActivity::class.java)
        // The result is handled in onActivityResult under REQUESTJCAMER.
        ActivityCompat.startActivityForResult(this, intent, REQUESTJCAMER, null)
    }

    /**
     * Progress at the moment a drag starts. onStopTrackingTouch compares against it to decide
     * whether to round up or down.
     */
    var preProgress = -1
    override fun initData() {
        submitId = intent.getStringExtra("submitId")
        homeWorkId = intent.getStringExtra("homeWorkId")
        classId = intent.getStringExtra("classId")
        exercise_id = intent.getStringExtra("exercise_id")
        studentId = intent.getStringExtra("studentId")
        score = intent.getStringExtra("score")
        // The seek bar works in tenths of a point. Score "5" gives max 50 and a starting progress
        // of 50 (full marks), and the label shows "5".
        if (!TextUtils.isEmpty(score)) {
            try {
                // toInt throws for a value such as "4.5" or "abc". The catch below then shows a
                // format toast and leaves the seek bar unconfigured.
                val maxScore = score?.toInt()
                maxScore?.let {
                    tv_max_score.text = "$score" + "分"
                    seekBar.max = (it) * 10
                    seekBar.progress = (it) * 10
                    tv_select.text = (it).toString()
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // Progress is truncated to whole points, so 37 becomes 3.7 and is
                            // shown as "3".
                            val num = convertProgress(progress).toInt().toString()
                            tv_select.text = num
                            seekBar?.let {
                                val seekBarWitdh = it.width

                                val avgWitdh = (it.max * 1.0)

                                // Places the label under the thumb. For example, a bar width of
                                // 600, a label width of 40 and progress 25 of 50 give a left
                                // margin of 560 × 0.5 = 280 px.
                                val offset = ((seekBarWitdh - tv_select.width) * (progress / avgWitdh)).toDouble()
                                val lp = tv_select.layoutParams as RelativeLayout.LayoutParams
                                lp.setMargins(Math.round(offset).toInt(), 0, 0, 0)
                                // Clearing ALIGN_PARENT_RIGHT lets the left margin take effect.
                                // removeRule needs API 17, which is why the method is annotated.
                                lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                                tv_select.layoutParams = lp
                                tv_select.invalidate()
                            } ?: throw NullPointerException()


                        }

                        override fun onStartTrackingTouch(p0: SeekBar) {
                            preProgress = p0.progress
                        }

                        // Snaps to whole points in the drag direction. From 30 up to 37, ceil(3.7)
                        // gives 40. Down to 23, floor(2.3) gives 20. A drag that ends where it
                        // started takes the floor branch.
                        override fun onStopTrackingTouch(p0: SeekBar) {
                            if (p0.progress > preProgress) {
                                p0.progress = (Math.ceil(convertProgress(p0.progress).toDouble()) * 10).toInt()
                            } else {
                                p0.progress = (Math.floor(convertProgress(p0.progress).toDouble()) * 10).toInt()
                            }
                        }

                    })
                }
            } catch (e: Exception) {
                ToastUtil.shortShow("分数格式不正确")
            }
        }

        // Without a homework id the remark carries no score, so the score row is hidden.
        if(TextUtils.isEmpty(homeWorkId)) rl_score.visibility = View.GONE

    }

    /**
     * Converts seek-bar progress to points by dividing by ten, for example 45 to 4.5.
     */
    private fun convertProgress(intVal: Int): Float {
        return intVal / 10f
    }

    inner class JsCallBack {
        @JavascriptInterface
        fun showImgFullScreen(src:String) {
        }

        /**
         * 隐藏录音按钮
         */
        @JavascriptInterface
        fun hideRecordButton() {
            // Posted to the UI thread because the panel's views may only be changed there.
            runOnUiThread({ this@AddTeaRemarksActivity.hideRecordButton() })
        }
    }

    /**
     * 显示或者隐藏录音按钮
     */
    private fun changeRecordButtonStatus() {
        //已经显示，就隐藏
        if (ll_record_content.visibility == View.VISIBLE) hideRecordButton()
        else {//未显示
            // Toggles the record panel. Opening it first requires RECORD_AUDIO. When the system
            // says a rationale is due, an explanation dialog comes first and only its OK button
            // requests the permission.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                //如果没有录音权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))
                //就看看是否需要对用户进行教育，说明本app权限的使用场景
                    AlertDialog.Builder(this).setTitle("提示").setMessage("录音功能需要获取录音权限")
                            .setPositiveButton("确定") { dialog, which ->
                                myRequestPermission()  //在这个确定方法中再告诉系统，申请权限
                            }.setNegativeButton("取消") { dialog, which ->
                                /*因为你没申请，所以这里啥都不用干*/
                            }.create().show()
                else myRequestPermission()
            } else//如果已经有权限
                showRecordButton()
        }
    }

    /**
     * Its result arrives in onRequestPermissionsResult under RECORD_AUDIO_REQUEST_CODE and, if
     * granted, opens the panel.
     */
    private fun myRequestPermission() {
        ActivityCompat.requestPermissions(this, permissions, RECORD_AUDIO_REQUEST_CODE)
    }

    // 6.0权限
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The record-audio request asked for one permission, so only index 0 is checked.
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            //如果我需要录音权限
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            //如果允许了录音权限
                showRecordButton()
            else //如果拒绝了权限
                ToastUtil.shortShow("录音被拒绝，无法跟读")
        }
        if (requestCode == GET_PERMISSION_REQUEST) {
            val size = grantResults.size //拿到申请结果集的大小
            if (size >= 1) { //如果结果集大小大于等于1
                // Counts denials across the three results. Any count above zero shows the settings
                // hint instead of opening the camera.
                var count: Int = if (grantResults[0] != PackageManager.PERMISSION_GRANTED) 1 else 0 //得到拒绝状态个数
                if (grantResults[1] != PackageManager.PERMISSION_GRANTED) { //判断录音权限
                    count += 1
                }
                if (grantResults[2] != PackageManager.PERMISSION_GRANTED) { //判断拍照权限
                    count += 1
                }
                if (count == 0) { //如果没有被拒绝
                    openCamera()
                } else { //如果有被拒绝的
                    //提示前往设置打开权限
                    Toast.makeText(this, "权限受限，请到设置-权限管理中开启相机，录音和读写权限", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showRecordButton() {
        // The panel appears after a 200 ms delay on the Handler of the calling thread. Its icon
        // switches to the active state.
        Handler().postDelayed({
            ll_record_content.visibility = View.VISIBLE
            btn_speach.setImageResource(R.drawable.icon_luyin)
        }, 200)
    }

    /**
     * 隐藏录音按钮
     */
    fun hideRecordButton() {
        // Does nothing when the panel is already hidden. Otherwise it hides the panel and restores
        // the idle icon.
        if (ll_record_content.visibility == View.VISIBLE) {
            ll_record_content.visibility = View.GONE
            btn_speach.setImageResource(R.drawable.icon_luyin1)
        }
    }

    /**
     * 转义后可安全放入js单引号字符串
     */
    private fun escapeJs(value: String?): String {
        // Backslashes are doubled before quotes are escaped, so the backslash added before a quote
        // is not doubled again: it's becomes it\'s, and a\b becomes a\\b.
        return value.toString().replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * 上传文件
     */
    fun upLoadFile(file: File, fileType: String) {
        // All uploads share this single progress dialog. If one is already showing, only its text
        // is updated, and the first upload callback to finish dismisses it.
        showProgressDialog2("文件上传中")
        UploadFileOssUtils.upLoadFile(file, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                dismissProgressDialog() //隐藏加载框
                LogUtils.e("PutObject UploadSuccess")
                //成功就获取URL
                val url = "http://files.example/" + request.objectKey
                LogUtils.e("==============资源上传成功!地址：$url")
                // The upload callback is moved onto the main looper because the WebView and its
                // loadUrl must be used on the UI thread.
                Handler(Looper.getMainLooper()).post {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            // fileType selects the page function: insertAudio and insertImage take
                            // the name and URL, and insertVideo also takes a cover image path.
                            when (fileType) {
                                "audio" -> webView.loadUrl("javascript:insertAudio('" + escapeJs(file.name) + "','" + escapeJs(url) + "')")
                                "image" -> webView.loadUrl("javascript:insertImage('" + escapeJs(file.name) + "','" + escapeJs(url) + "')")
                                "video" -> {
                                    //生成带播放图标的视频封面
                                    val media = MediaMetadataRetriever()
                                    // Builds a cover by merging a video frame with the play icon
                                    // and saving it into the cache directory. Any exception here,
                                    // such as an unreadable video, shows the unsupported-format
                                    // toast.
                                    media.setDataSource(file.path)
                                    val first = Tools.mergeBitmap(media.frameAtTime, BitmapFactory.decodeResource(resources, R.drawable.icon_vedio))
                                    val picPath: String? = FileUtil.saveBitmap(cacheDir.path, first)
                                    LogUtils.e("缓存路径：" + cacheDir.path + ",图片路径=" + picPath)
                                    webView.loadUrl("javascript:insertVideo('" + escapeJs(file.name) + "','" + escapeJs(url) + "','" + escapeJs(picPath) + "')")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Toast.makeText(this@AddTeaRemarksActivity, "不支持该文件格式", Toast.LENGTH_SHORT).show()
                    }

                }
            }

            override fun onFailure(request: PutObjectRequest,
                                   clientExcepion: ClientException?, serviceException: ServiceException?) {
                clientExcepion?.printStackTrace()

                // Server-side details are logged only when the service reported an error. Client
                // errors are only printed.
                if (serviceException != null) {
                    LogUtils.e("ErrorCode  " + serviceException?.errorCode)
                    LogUtils.e("RequestId " + serviceException?.requestId)
                    LogUtils.e("HostId " + serviceException?.hostId)
                    LogUtils.e("RawMessage " + serviceException?.getRawMessage())
                }
                dismissProgressDialog() //隐藏加载框

                LogUtils.e("上传资源出错了：")
                runOnUiThread {
                    // The failure dialog is built again unless one is already showing; its retry
                    // button uploads the same file with the same type again.
                    if (alertDialog?.isShowing != true) {
                        val builder = AlertDialog.Builder(this@AddTeaRemarksActivity,
                                android.R.style.Theme_Holo_Light_Dialog)
                        builder.setTitle("提示").setMessage("资源添加失败，是否重新添加？")
                                .setPositiveButton("确定") { dialog, which ->
                                    upLoadFile(file, fileType)
                                }
                                .setNegativeButton("取消") { dialog, which ->
                                    dialog.dismiss()
                                }
                        alertDialog = builder.create()
                        alertDialog?.window?.let {
                            it.setBackgroundDrawableResource(android.R.color.transparent) //自定义对话框背景透明
                        } ?: throw NullPointerException()
                        alertDialog?.show()
                    } else alertDialog?.show()
                }

            }
        })

    }


    // 发布回执
    private fun publishRemarks() {

        //点评展示类型
        if (!TextUtils.isEmpty(homeWorkId)) {
            // Homework remarks go straight to getHtml. Other remarks first need the page's
            // checkContentSize to return true.
            getHtml()

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                webView.evaluateJavascript("javascript:checkContentSize()", object : ValueCallback<String> {
                    override fun onReceiveValue(result: String?) {
                        //此处为 js 返回的结果
                        LogUtils.e("=====调用js返回值:" + result)
                        // evaluateJavascript returns the result as JSON text, so a JavaScript true
                        // arrives as the string "true". Any other value stops publishing silently.
                        if ("true".equals(result)) {
                            getHtml()
                        }
                    }

                })
            }
        }

    }


    // 具体发表请求
    private fun getHtml() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("getHtml()", object : ValueCallback<String> {
                override fun onReceiveValue(result: String) {
                    //此处为 js 返回的结果
                    LogUtils.e("=====调用js返回值html:" + result)
                    LogUtils.e("开始请求网络=========")
                    showProgressDialog2("发布中")
                    var htmlStr = result.replace("\\u003C", "<") //把<转义成html
                            .replace("\\u003E", ">")
                            .replace("\\", "") //去掉前面的\
                    // A leading quote means the whole string is a JSON literal, so one character
                    // is dropped from each end.
                    if (htmlStr.startsWith("\"")) htmlStr = htmlStr.substring(1, htmlStr.length - 1)
                    if (htmlStr.endsWith("\"")) htmlStr = htmlStr.substring(0, htmlStr.length - 1)
                    LogUtils.e("=====调用js返回值html转义:" + htmlStr)

                    // A message-only remark sends just submitId and comment. Missing ids are sent
                    // as empty strings in both branches.
                    if (TextUtils.isEmpty(homeWorkId)) {
                        SimplePresenter().loadDataWithError(this@AddTeaRemarksActivity, Constants.teacherSendMessage,
                                Pair("submitId", submitId ?: ""), Pair("comment", htmlStr))
                    } else {
                        // The score is the seek-bar value in whole points. isRight is "1" only
                        // when that text equals the score string, so with score "5", progress 50
                        // gives "1" and progress 40 gives "2".
                        val num = convertProgress(seekBar.progress).toInt().toString()
                        val isRight = if (score == num) "1" else "2"
                        SimplePresenter().loadDataWithError(this@AddTeaRemarksActivity, Constants.teacherSendMessage,
                                Pair("submitId", submitId ?: ""),
                                Pair("homeWorkId", homeWorkId ?: ""),
                                Pair("classId", classId ?: ""),
                                Pair("exercise_id", exercise_id ?: ""),
                                Pair("studentId", studentId ?: ""),
                                Pair("score",num ),
                                Pair("isRight", isRight),
                                Pair("comment", htmlStr))
                    }
                }
            })
        }

    }

    var msg: TextView? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Shows the shared dialog with a hint, or only replaces the hint when it is already visible.
     * The custom layout is set after show(), and msg is looked up from it.
     */
    private fun showProgressDialog2(hint: String) {
        if (progressDialog == null) throw NullPointerException()
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
            progressDialog!!.setContentView(R.layout.dialog)
            msg = progressDialog!!.findViewById(R.id.id_tv_loadingmsg) as TextView
            msg?.text = hint
        } else msg?.text = hint
    }

    /**
     * 对话框消失
     */
    internal fun dismissProgressDialog() { progressDialog?.dismiss() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTION_GET_VIDEO && resultCode == Activity.RESULT_OK && data != null) {
            val videoPath = Uri.decode(data.dataString)
            val uri = data.data
            var filPath: String?
            if (videoPath.startsWith("file://")) {
                val videoPathLast = videoPath.replace("file://", "")
                LogUtils.e("===============开始上传视频，videoPath==$videoPathLast")
                upLoadFile(File(videoPathLast), "video")
            } else {
                val cr = getContentResolver()
                val cursor = cr.query(uri!!, arrayOf(MediaStore.Video.Media.DATA), null, null, null)
                // No upload is started when the query returns no cursor or no row.
                if (cursor == null || !cursor.moveToFirst()) {
                } else {
                    filPath = cursor.getString(0)
                    LogUtils.e("===============开始上传视频，filPath==$filPath")
                    if (filPath == null) {
                        onActivityResultAboveL(requestCode, resultCode, data)
                        return
                    }
                    upLoadFile(File(filPath), "video")
                }
            }
        }
        // The camera screen reports "image" or "video" in the type extra. Any other type uploads
        // nothing.
        if (requestCode == REQUESTJCAMER && resultCode == RESULT_OK) {
            if (data != null) {
                val type = data.getStringExtra("type") //照片类型或视频类型
                val path = data.getStringExtra("path") //拍照后的照片地址或录制后短视频地址
                LogUtils.e("微信  type=" + type + ",path=" + path)
                when (type) {
                    "image" -> { //图片
                        upLoadFile(File(path), "image")
                    }
                    "video" -> { //视频
                        val mmr = MediaMetadataRetriever()
                        mmr.setDataSource(path)
                        upLoadFile(File(path), "video")
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.BASE)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != ACTION_GET_VIDEO) {
            return
        }
        var uris: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = Uri.decode(intent.dataString)
            val clipData = intent.clipData
            if (clipData == null) {
                uris = null
            } else {
                uris = Array(clipData.itemCount) { i ->
                    val item = clipData.getItemAt(i)
                    item.uri
                }
            }
            if (dataString != null) {
                uris = arrayOf(Uri.parse(dataString))
            }
            if (uris != null) {
                val mUri = uris!![0]
                val path = PublishBlackBoardActivity.getPathByUri4kitkat(this, mUri)
                LogUtils.e("=========getPathByUri4kitkat==" + path)
                if (path != null) {
                    upLoadFile(File(path), "video")
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The page's pause1() also runs when the screen is destroyed, after the superclass
        // teardown.
        webView.loadUrl("javascript:pause1()")
    }
}
