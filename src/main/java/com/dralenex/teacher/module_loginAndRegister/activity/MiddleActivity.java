/*
 * Reads deep-link properties from the launching intent and takes the "url" entry of their control
 * parameters. It appends the stored user id and a translated role to that URL and opens
 * ZXingActivity with the result. The activity finishes itself in every case, so it never stays on
 * screen.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

public class MiddleActivity extends AppCompatActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				LinkProperties linkProperties = getIntent().getParcelableExtra("lmLinkProperties");
				LMUniversalObject universalObject = getIntent().getParcelableExtra("lmUniversalObject");

				//通过intent跳转进来  通过LinkedME解析
				if (linkProperties != null) {
						//深度链接的渠道名称  _channel
						LogUtils.e("LinkedME-Demo  Channel " + linkProperties.getChannel());
						//_control_params  创建深度链接时的控制参数
						LogUtils.e("LinkedME-Demo  control params " + linkProperties.getControlParams());
						//深度链接 lm_link
						LogUtils.e("LinkedME-Demo  link(深度链接) " + linkProperties.getLMLink());
						//是否为新安装
						if (linkProperties.isLMNewUser()) {
								LogUtils.e("LinkedME-Demo  是否为新安装 " + linkProperties.isLMNewUser());
						} else {
								LogUtils.e("LinkedME-Demo  是否为新安装 " + linkProperties.isLMNewUser());
						}
						// The control-params map supplies the base URL; only its "url" entry is
						// read.
						HashMap<String, String> paramsMap = linkProperties.getControlParams();
						// User id and role are read from the "user_data" shared preferences only
						// when a link is present.
						String userId = Tools.getValueInSharedPreference(this, "user_data", "userid");
						String role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
						//拼接URL地址后面的参数
						if (role != null) {
								// Converts the stored role code into the code the URL expects:
								// 0→2, 1→3, 2→4, 3→empty string, and 5→5 with userId forced to
								// "0". Any other value passes through unchanged.
								switch (role) {
										// 家长
										case "0":
												role = "2";
												break;
										//班主任
										case "1":
												role = "3";
												break;
										//老师
										case "2":
												role = "4";
												break;
										//管理员教育局
										case "3":
												role = "";
												break;
										//运营
										case "5":
												role = "5";
												userId ="0";//运营的 userId 传 0
												break;
								}
						}
						String Url = paramsMap.get("url");
						// The first parameter is joined with "&", not "?", so the base URL must
						// already carry a query string. For example, "page?a=1" with userid 42 and
						// role "1" becomes page?a=1&sign=jingbanyun&user_id=42&userId=42&role=3.
						Url = Url + "&sign=jingbanyun" + "&user_id=" + userId + "&userId=" + userId + "&role=" + role;
						Intent intent = new Intent(this, ZXingActivity.class);
						intent.putExtra("url", Url);
						LogUtils.e("LinkedME-Demo 传过去的url地址========" + Url);
						startActivity(intent);
				}
				// Runs whether or not a link was present, so the activity only forwards.
				finish();
		}
}
