/*
 * Acts as the splash screen: it asks the server for version info, then either shows an update
 * overlay or routes the user to the guide, login or main screen. All routing runs through one
 * Handler keyed on message codes: 0 picks guide or next step, 1 picks login or main,
 * UPDATE_VERSION shows the overlay, NET_ERROR toasts and routes on, and MSG_PROGRESS polls the
 * download. The install button checks storage permission, then starts and binds the download
 * service. The binding callback begins polling progress every 500 ms. onlineVersionInfo, filled
 * from the network response, feeds the overlay, the download URL and the forced-update choice.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.base.BaseAppCompatActivity
import com.dralenex.teacher.base.BaseResponseData
import com.dralenex.teacher.module_loginAndRegister.service.APKDownLoadService
import com.dralenex.teacher.module_loginAndRegister.service.Iservice
import com.dralenex.teacher.module_wo.bean.GetVersionInfo
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.SPHelper
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

import org.jetbrains.anko.alert

/*
闪屏页面
 */

class SplashActivity : BaseAppCompatActivity(), View.OnClickListener {

    /**
     * Message codes for the handler; the routing steps use the unnamed codes 0 and 1 alongside
     * these.
     */
    companion object {
        const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 105//存储的请求码
        const val UPDATE_VERSION = 100//更新版本
        const val NET_ERROR = 101//网络异常
        const val MSG_PROGRESS = 106//更新进度
    }
    /**
     * Set only in onServiceConnected, so onDestroy calls unbindService only after a connection was
     * actually made.
     */
    private var isBindService = false//判断服务是否绑定
    /**
     * Created only on the forced-update path; startUpdateProgress feeds it and onDestroy dismisses
     * it.
     */
    var downloadingDialog: ProgressDialog? = null
    /**
     * Stays null until a response with status 0 is parsed; a null value makes UPDATE_VERSION a
     * no-op.
     */
    private var onlineVersionInfo: GetVersionInfo? = null
    /**
     * The bound service's binder, read by startUpdateProgress; while it is null the progress reads
     * as 0.
     */
    var iService: Iservice? = null
    /**
     * Overlay view attached to the decor view; it is removed and nulled when a forced download
     * starts.
     */
    private var updateDialog: View? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            when (what) {
                UPDATE_VERSION //版本更新，弹出提示对话框，让用户选择是否更新
                ->
                    //版本更新，弹出提示对话框，让用户选择是否更新
                    if (onlineVersionInfo != null) {
                        showUpdateVersionDialog()
                    }
                NET_ERROR ->{
                    //网络异常
                    Toast.makeText(applicationContext, "网络错误，请检查网络", Toast.LENGTH_SHORT).show()
                    //前往主页(或者登录页)
                    enterHome()
                }

                // The first-open flag defaults to true when unset, so a fresh install goes to
                // GuideActivity; otherwise code 1 is posted back to this same handler.
                0 ->
                    //向导页面
                    if (SPUtil.getBoolean("isFirstOpen", true)) {
                        //是第一次打开App，启动向导页面
                        val mainIntent = Intent(this@SplashActivity, GuideActivity::class.java)
                        startActivity(mainIntent)
                        finish()
                    } else {
                        sendMessage(obtainMessage(1))
                    }
                1 ->{
                    //登陆页面
                    val sp = SPHelper.getInstance(this@SplashActivity)
                    val isUserLogin = sp.userLogin
                    val clazz: Class<*>
                    // Both branches finish the splash, so Back never returns to it.
                    if (!isUserLogin)
                    {
                        clazz = LoginActivity::class.java
                        val mainIntent = Intent(this@SplashActivity, clazz)
                        startActivity(mainIntent)
                    }
                    else
                    {
                        //用户已经登录成功
                        clazz = MainActivity::class.java
                        val mainIntent = Intent(this@SplashActivity, clazz)
                        startActivity(mainIntent)
                    }
                    finish()//finish当前页面
                }
                // Posted again by startUpdateProgress, which forms the polling loop until progress
                // reaches -1 or 100.
                MSG_PROGRESS -> {
                    //更新进度
                    startUpdateProgress()
                }

            }
        }
    }


    /**
     * Its callbacks arrive asynchronously after bindService, which is why polling starts here and
     * not in startDownloadService.
     */
    private val conn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            //服务绑定成功的方法
            isBindService = true
            iService = service as Iservice
            startUpdateProgress()//更新下载进度
        }

        override fun onServiceDisconnected(name: ComponentName) {
            //服务解绑成功的方法
            isBindService = false
        }
    }

    override fun initData() {
        //判断当前的Activity是否是任务栈中Activity实例
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        //检查版本，比较本地和服务器版本
        checkVersion()
    }

    /**
     * Builds the update overlay from a layout and adds it to the decor view at MATCH_PARENT, so it
     * covers the whole screen. Both buttons route to onClick.
     */
    private fun showUpdateVersionDialog() {
        val comment = onlineVersionInfo?.data?.comment//新版本的描述信息
        val update = onlineVersionInfo?.data?.update//是否强制更新 1-强制更新
        val version = onlineVersionInfo?.data?.version//新版本的版本号
        val release_time = onlineVersionInfo?.data?.release_time//新版本的发布时间
        val content = window.decorView as FrameLayout
        updateDialog = View.inflate(this, R.layout.new_version, null)
        val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        val closeCb = updateDialog!!.findViewById<ImageButton>(R.id.btn_close)
        val mVersionDesTv = updateDialog!!.findViewById<TextView>(R.id.tv_title2)
        val mVersionUpdateTimeTv = updateDialog!!.findViewById<TextView>(R.id.tv_comment)
        val mReleaseDateTv = updateDialog!!.findViewById<TextView>(R.id.tv_release_date)
        val mInstallBtn = updateDialog!!.findViewById<Button>(R.id.btn_install)
        mVersionDesTv.text = "学海" + "V" + version + "给您带来新的体验"
        mVersionUpdateTimeTv.text = "新增特性：" + comment
        mReleaseDateTv.text = "更新日期：" + release_time
        closeCb.setOnClickListener(this)
        mInstallBtn.setOnClickListener(this)
        // INVISIBLE hides the close button but keeps its space, so for a forced update the install
        // button is the only way out.
        if (update == 1) {//强制更新,隐藏取消按钮
            closeCb.visibility = View.INVISIBLE
        }
        //添加弹出的提示框的view到DecorView
        content.addView(updateDialog, lp)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_close -> enterHome()
            R.id.btn_install ->
                //先判断一下权限,申请存储的权限。
                if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) !== PackageManager.PERMISSION_GRANTED) {
                    // True after an earlier plain denial; choosing cancel in the alert leaves the
                    // overlay up with nothing else happening.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        this.alert("下载最新安装包需要允许访问文件路径权限", "提示") {
                            positiveButton("确定") {
                                myRequestPermission()
                            }
                            negativeButton( "取消") {  }
                        }.show()

                    } else {
                        myRequestPermission()
                    }
                } else {
                    startDownloadService()
                }
        }
    }

    /**
     * 自定义的申请存储权限的方法
     */
    fun myRequestPermission() {
        // The answer arrives in onRequestPermissionsResult under this request code.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
    }

    /**
     * 申请权限的回调
     *
     * @param requestCode  申请权限时候的code
     * @param permissions  申请权限的数组
     * @param grantResults 回调的结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.e("权限", "申请权限结果")
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // An empty result, as when the request is interrupted, counts as a denial: a toast
            // shows and the overlay stays.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//granted
                startDownloadService()
            } else {
                val toast = Toast.makeText(this, "访问文件路径被拒绝，无法安装", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * 下载服务
     */
    private fun startDownloadService() {
        //开启服务，然后绑定服务
        val download_path = onlineVersionInfo?.data?.download_path//最新的apk的下载地址
        val downloadIntent = Intent(this@SplashActivity, APKDownLoadService::class.java)
        downloadIntent.putExtra("download_url", download_path)
        // Binding gives access to progress; the following startService keeps the download running
        // after the activity unbinds in onDestroy.
        bindService(downloadIntent, conn, Context.BIND_AUTO_CREATE)//绑定过程是异步，绑定完成有一次回调
        startService(downloadIntent)
        val update = onlineVersionInfo?.data?.update//是否强制更新 1-强制更新
        // For a normal update the user goes on at once and the download continues in the service.
        // The pending progress messages are cleared when the activity is destroyed.
        if (update != 1) {
            //不强制更新
            enterHome()
        } else {
            //强制更新
            if (updateDialog != null) {
                val content = window.decorView as FrameLayout
                content.removeView(updateDialog)//将更新dialog移除，弹出进度条
                updateDialog = null
            }
            //显示下载进度条
            showDownloadingDialog()
        }
    }

    /**
     * 下载进度
     */
    private fun showDownloadingDialog() {
        // The dialog cannot be cancelled, so a forced update blocks the app. The initial 20 is
        // replaced by the first polled value.
        downloadingDialog = ProgressDialog(this)
        downloadingDialog!!.setTitle("版本升级")
        downloadingDialog!!.setMessage("正在下载安装包，请稍后")
        downloadingDialog!!.setCancelable(false)
        downloadingDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        downloadingDialog!!.max = 100
        downloadingDialog!!.incrementProgressBy(20)
        downloadingDialog!!.isIndeterminate = false
        downloadingDialog!!.show()
    }

    /**
     * 前往主页
     */
    private fun enterHome() {
        // Routing is posted rather than done here, so it always runs in the handler's code-0 step.
        handler.sendMessage(handler.obtainMessage(0))
    }


    /**
     * 检查新版本
     */
    private fun checkVersion() {
        // One Message is obtained up front and its what defaults to 0. A nonzero status or no
        // newer version therefore falls through to the normal guide/login routing.
        val msg = Message.obtain()
        OkHttpUtils.get()//
                .addParams("version", Tools.getAppVersion(this, 1).toString())//当前本地版本
                .url(Constants.REQUEST_GET_VERSION_INFO)//
                .build()//
                .execute(object : StringCallback() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        //联网失败，提示联网失败，然后直接前往entryHome
                        msg.what = NET_ERROR
                        handler.sendMessage(msg)//联网失败
                    }

                    override fun onResponse(response: String, id: Int) {
                        try {
                            // The response is parsed twice: first for the status, then in full as
                            // version info. A parse error, or a non-numeric version_number making
                            // toInt throw, lands in the catch as NET_ERROR.
                            val responseData = Gson().fromJson<BaseResponseData>(response, BaseResponseData::class.java)
                            val responseCode = responseData.status
                            if (responseCode == 0)
                            //请求成功
                            {

                                onlineVersionInfo = Gson().fromJson<GetVersionInfo>(response, GetVersionInfo::class.java!!)//获取新版本详细信息
                                val version_number = onlineVersionInfo?.data?.version_number
                                if (version_number != null) {
                                    // Example: local version 12 and server "13" gives 13 > 12, so
                                    // the message becomes UPDATE_VERSION; an equal or lower value
                                    // keeps 0.
                                    if (version_number.toInt() > Integer.parseInt(Tools.getAppVersion(this@SplashActivity, 1))) {
                                        //服务器上有更新的版本,更新模式选择
                                        msg.what = UPDATE_VERSION
                                    }
                                }

                            }

                            // Only one of onError, this line or the catch sends the single
                            // Message, so it is never queued twice.
                            handler.sendMessage(msg)//联网成功
                        } catch (e: Exception) {
                            msg.what = NET_ERROR
                            handler.sendMessage(msg)//联网失败
                        }

                    }
                })
    }


    /**
     * Unbinding, clearing queued routing or progress messages and dismissing the dialog stop late
     * navigation and a leaked dialog window once the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isBindService) {
            unbindService(conn)
        }
        handler.removeCallbacksAndMessages(null)//移除所有的消息和回调
        if (downloadingDialog != null) {
            downloadingDialog!!.dismiss()//取消原来存在的dialog
        }

    }

    /**
     * 开始更新APK文件下载进度
     */
    private fun startUpdateProgress() {
        // Example: 45 sets the dialog to 45 and polls again in 500 ms; -1 or 100 finishes the
        // splash without routing anywhere.
        val progress = iService?.progress ?: 0
        LogUtils.e("更新进度:" + progress)
        updateProgress(progress)
        when (progress) {
            -1 -> //下载失败
                finish()
            100 -> {
                //下载完成
                finish()
            }

            else -> handler.sendEmptyMessageDelayed(MSG_PROGRESS, 500)
        }
    }

    /**
     * 更新进度
     *
     * @param process 更新进度
     */
    private fun updateProgress(process: Int) {
        // The dialog exists only on the forced-update path, so normal updates just skip the
        // display.
        if (downloadingDialog != null) {
            downloadingDialog!!.progress = process
        }
    }
}
