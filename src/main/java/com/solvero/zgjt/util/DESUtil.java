/*
 * Encrypts and decrypts byte arrays with DES through javax.crypto. Each method builds a DESKeySpec
 * from the key bytes, turns it into a SecretKey with a DES SecretKeyFactory, and runs a DES Cipher
 * in a single doFinal call. desCrypto takes the key as a String and converts it with the platform
 * default charset. All three catch failures, print the stack trace and return null, so callers
 * must check for null.
 */
package com.solvero.zgjt.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {
    public static final String ALGORITHM_DES = "DES";

    public static byte[] desCrypto(byte[] datasource, String password) {
        try{
            SecureRandom random = new SecureRandom();
            // DESKeySpec reads only the first 8 bytes of the key, and a key shorter than 8 bytes
            // throws, which the catch turns into a null result.
            DESKeySpec desKey = new DESKeySpec(password.getBytes());
            //创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_DES);
            SecretKey securekey = keyFactory.generateSecret(desKey);
            //Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            //用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random);
            //正式执行加密操作
            return cipher.doFinal(datasource);
        }catch(Throwable e){
            e.printStackTrace();
        }
        return null;
    }
    
    public static byte[] encode(byte[] input, byte[] key) {
		try {
			SecureRandom sr = new SecureRandom();
	        DESKeySpec keyspec = new DESKeySpec(key);
	        SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM_DES);
	        SecretKey secretKey = factory.generateSecret(keyspec);
	        Cipher c = Cipher.getInstance(ALGORITHM_DES);
	        c.init(Cipher.ENCRYPT_MODE, secretKey, sr);
	        byte[] src = input;
	        byte[] encryptedData = c.doFinal(src);
	        return encryptedData;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static byte[] decode(byte[] input, byte[] key) {
		try {
			SecureRandom sr = new SecureRandom();
			DESKeySpec dks = new DESKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_DES);
			SecretKey securekey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
			cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
			return cipher.doFinal(input);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
