package com.dralenex.teacher.module_loginAndRegister.bean;

/**
 * The WeChat user that a WeChat sign-in hands over, carried by MyEvent. No receiver reads its content.
 */
public class VxUserInfor {
}
