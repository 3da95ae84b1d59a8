/*
 * Wraps the native AesDll library's key generation, encryption and decryption, and main runs one
 * round trip with them: make a key, encrypt a sample string's bytes, decrypt them and report
 * whether the text matches.
 */
package com.zenvaro.aes;

import java.io.UnsupportedEncodingException;

public class AES {

    static {
        // Runs once when the class initializes, so a missing library fails with
        // UnsatisfiedLinkError before any native call.
        System.loadLibrary("AesDll");
    }
    public native byte[] Sym_Data_Enc(byte[] data, int i, byte[] key, int j, AESObj out);
    public native byte[] Sym_Data_Dec(byte[] data, int i, byte[] key, int j, AESObj out);
    public native byte[] Sym_Key_Gen(int num, int rate);

    public static void main(String[] args) throws UnsupportedEncodingException {
        AES aes = new AES();

        int num = 2;
        int rate = 100;
        System.out.println("num: " + num);
        System.out.println("rate: " + rate);

        byte[] key = aes.Sym_Key_Gen(num, rate);
        System.out.println("Sym_Key_Gen: " + key);
        System.out.println("---------------------------------------------------------------------");

        System.out.println("Data to encrypt:");

        String in = "上帝，救救我吧,1341, afjdspoaihfdop, 阿警方破爱融化为配合！安分点速度萨芬分撒地方阿飞大色发放大沙发";
        // Byte length in the default charset, not character count, so multi-byte characters count
        // several times.
        int inLen = in.getBytes().length;
        System.out.println("in: " + in);

        AESObj retLen = new AESObj();

        // 加密后长度写入 retLen.length
        byte[] encData = aes.Sym_Data_Enc(in.getBytes(), inLen, key, rate, retLen);
        // Needs the length that encryption wrote into retLen, and the same key and rate.
        byte[] decData = aes.Sym_Data_Dec(encData, retLen.length, key, rate, retLen);

        String retrunData = new String(decData, "GBK");
        System.out.println("dec Data: " + retrunData);

        if (in.equalsIgnoreCase(retrunData)) {
            System.out.println("Sucess");
        } else {
            System.out.println("failed");
        }
    }
}
