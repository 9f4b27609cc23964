/*
 * Hosts a WebView that loads one fixed page once the activity is created. Assigning a plain
 * WebViewClient keeps link navigation inside this WebView instead of handing it to an external
 * browser. initWebviewSetting holds a separate configuration that tags the user agent with app and
 * user details and tunes caching, JavaScript and layout.
 */
package com.dralenex.teacher.module_banjixing.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dralenex.teacher.R
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools

class WrongSubjectFragment : Fragment(){
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wrong_subject,null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
     with(view!!.findViewById<WebView>(R.id.webView2)){
         webViewClient = WebViewClient()
     }
      view!!.findViewById<WebView>(R.id.webView2).loadUrl("https://www.jianshu.com/p/153da5bf8347")
    }

    private  fun initWebviewSetting(){
        val settings = view!!.findViewById<WebView>(R.id.webView2).settings
        val useragent = settings.userAgentString
        // The user agent keeps its default value and gains the app version plus the stored userid
        // and newrole, each of which is empty when it was never saved.
        settings.userAgentString = (useragent + String.format("?App=JingBanYun&os=Android&version=%s&userId=%s&role=%s", Tools.getAppVersion(context, 0), SPUtil.getString("userid", ""), SPUtil.getString("newrole", "")))
        view!!.findViewById<WebView>(R.id.webView2).settings.allowFileAccess = true
        view!!.findViewById<WebView>(R.id.webView2).settings.loadWithOverviewMode = true
        // LOAD_NO_CACHE makes each load fetch from the network rather than using a cached copy.
        view!!.findViewById<WebView>(R.id.webView2).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        view!!.findViewById<WebView>(R.id.webView2).settings.javaScriptEnabled = true
        view!!.findViewById<WebView>(R.id.webView2).settings.setSupportZoom(true)
        // A wide viewport together with overview mode zooms the page out to fit the screen width.
        view!!.findViewById<WebView>(R.id.webView2).settings.useWideViewPort = true
        view!!.findViewById<WebView>(R.id.webView2).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        view!!.findViewById<WebView>(R.id.webView2).settings.loadWithOverviewMode = true
        view!!.findViewById<WebView>(R.id.webView2).settings.databaseEnabled = false
        view!!.findViewById<WebView>(R.id.webView2).settings.setAppCacheEnabled(false)
    }

}
