/*
 * Saves a Java-serialized object to a named file in the app's private files directory and reads it
 * back; write builds the whole serialized form in memory before writing, write2 streams straight
 * into the file, and both replace any existing file of that name. The object graph must be
 * Serializable for writing to succeed.
 */
package com.dralenex.teacher.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 类似于对象的序列化与反序列化的工具类
 *
 */
public class ObjectWriter {

	public static void write(Context context, Object model, String columnName) {
		try {
			// 将对象编译成字节数组
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			ObjectOutputStream output = new ObjectOutputStream(bout);
			output.writeObject(model);
			output.flush();
			output.close();
			bout.close();
			byte[] buff = bout.toByteArray();

			File file = new File(context.getFilesDir(), columnName);
			FileOutputStream os = new FileOutputStream(file);
			os.write(buff);
			os.flush();
			os.close();
		} catch (Exception e) {
            // Any failure is only logged, so the caller cannot tell whether the file was written.
            LogUtil.e(e.getMessage());
		}
	}
	
	public static void write2(Context context, Object model, String columnName) {
		try {
			// 将对象直接序列化写入文件
			ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), columnName)));
			output.writeObject(model);
			output.flush();
			output.close();
			
		} catch (Exception e) {
            // Here the file is opened before serializing, so a failure can leave an empty or
            // partial file behind.
            LogUtil.e(e.getMessage());
		}
	}

	public static Object read(Context context, String columnName) {
		Object model = null;
		// Any failure, such as a missing file or an unreadable stream, yields null, the same
		// result as a stored null.
		try {
			File file = new File(context.getFilesDir(), columnName);
			FileInputStream fis = new FileInputStream(file);
			ObjectInputStream ois = new ObjectInputStream(fis);
			model = ois.readObject();
			fis.close();
			ois.close();
		} catch (Exception e) {
		}

		return model;
	}
}
