package com.dralenex.teacher.module_loginAndRegister.bean;

/**
 * The reply to an upload, as UploadCallback parses it. No caller reads its content yet.
 */
public class UploadResult {
}
