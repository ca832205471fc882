/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and an IV
 * built from the class's two fixed string constants. The string methods turn text into UTF-8 bytes
 * and build a 16-byte key and IV through getKeyBytes. They then hand the work to the byte-array
 * methods and wrap the result in Base64; decrypt(String) runs the same path in reverse. No state
 * is kept between calls, since each call builds a fresh Cipher.
 */
package com.torbelor.tismartcab.client.data.util;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MyKeystoreProvider {
	private final static String PHARSEENCRYPTER = "REPLACE_WITH_KEY";

	private final static String SECONDPHARSEENCRYPTER = "REPLACE_WITH_IV0";

	private static final String aesEncryptionAlgorithm = "AES";

	private static final String characterEncoding = "UTF-8";

	private static final String cipherTransformation = "AES/CBC/PKCS5Padding";


	/**
	 * The ciphertext length must be a multiple of 16 bytes or doFinal throws
	 * IllegalBlockSizeException; a key that does not match usually surfaces as BadPaddingException
	 * from the padding check.
	 */
	public static byte[] decrypt(byte[] ciphertext,
			byte[] encryptionKey, byte[] init)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException {
		SecretKey key = new SecretKeySpec(encryptionKey, aesEncryptionAlgorithm);
		Cipher cipher = Cipher.getInstance(cipherTransformation);
		AlgorithmParameterSpec iv = new IvParameterSpec(init);
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		byte[] plainText = cipher.doFinal(ciphertext);
		return plainText;
	}

	public static byte[] encrypt(byte[] plainText,
			byte[] encryptionKey, byte[] iv) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException {
		SecretKey key = new SecretKeySpec(encryptionKey, aesEncryptionAlgorithm);
		Cipher cipher = Cipher.getInstance(cipherTransformation);
		AlgorithmParameterSpec ivParameterSpec = new IvParameterSpec(iv);
		cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
		byte[] updataed = cipher.doFinal(plainText);
		return updataed;
	}

	/**
	 * Always returns 16 bytes, the AES-128 key size: the UTF-8 bytes of p_Value are cut off after
	 * 16, or padded on the right with zero bytes, so a 5-byte string yields its 5 bytes plus 11
	 * zeros.
	 */
	private static byte[] getKeyBytes(String p_Value)
			throws UnsupportedEncodingException {

		byte[] keyBytes = new byte[16];
		byte[] parameterKeyBytes = p_Value.getBytes(characterEncoding);

		System.arraycopy(parameterKeyBytes, 0, keyBytes, 0,
				Math.min(parameterKeyBytes.length, keyBytes.length));

		return keyBytes;
	}

	public static String encrypt(String p_PlainText) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException {

		byte[] encryptedString = encrypt(p_PlainText.getBytes(characterEncoding),
				getKeyBytes(PHARSEENCRYPTER), getKeyBytes(SECONDPHARSEENCRYPTER));
		// Flag 0 is Base64.DEFAULT, which breaks output into lines ending in newlines, and
		// stripping them gives one line. Padding turns a 5-byte input into 16 ciphertext bytes,
		// which is 24 Base64 characters.
		return Base64.encodeToString(encryptedString, 0).replace("\n", "");
	}



	public static String decrypt(String p_PlainText) throws GeneralSecurityException,
			IOException {

		byte[] encryptedString = Base64.decode(p_PlainText, Base64.DEFAULT);
		return new String(decrypt(encryptedString, getKeyBytes(PHARSEENCRYPTER),
				getKeyBytes(SECONDPHARSEENCRYPTER)), characterEncoding);
	}
}
