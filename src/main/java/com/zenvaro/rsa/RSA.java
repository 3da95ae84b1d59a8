/*
 * Wraps the native RsaDll library's RSA key generation, encryption and decryption, all over
 * strings. main runs one round trip: it splits the generated key into D, E and N, encrypts a
 * sample with E and N, decrypts it with D and N, and compares the two texts ignoring case.
 */
package com.zenvaro.rsa;

import java.io.IOException;

public class RSA {

    static {
        // Loaded at class initialization, so each native method needs the library on the library
        // path first.
        System.loadLibrary("RsaDll");
    }

    //指数, 模数, 明文 输出密文
    public native String RSA_Data_Enc(String exponent, String modulus, String data);

    //指数, 模数, 密文 输出明文
    public native String RSA_Data_Dec(String exponent, String modulus, String data);

    //RSA密钥生成, 返回 D#E#N
    public native String RSA_Key_Gen();

    public static void main(String[] args) throws IOException {
        RSA rsa = new RSA();

        String key = rsa.RSA_Key_Gen();
        // Expects at least three '#'-separated parts, or the next lines throw
        // ArrayIndexOutOfBoundsException.
        String[] keyArray = key.split("#");
        String D = keyArray[0];
        String E = keyArray[1];
        String N = keyArray[2];

        System.out.println("Parameters list blow:");
        System.out.println("D: " + D);
        System.out.println("E: " + E);
        System.out.println("N: " + N);
        System.out.println("------------------------------------------------------------------------");
        System.out.println("Data to encrypt:");

        String in = "fewfsfsafedcba09876543211234567890";
        System.out.println("in: " + in);

        String out = rsa.RSA_Data_Enc(E, N, in);
        System.out.println("RSA_Data_Enc: " + out);

        // Decryption uses the private exponent D with the same modulus N used to encrypt.
        String fin = rsa.RSA_Data_Dec(D, N, out);
        System.out.println("RSA_Data_Dec: " + fin);

        if (in.equalsIgnoreCase(fin)) {
            System.out.println("Sucess!");
        } else {
            System.out.println("Failed!");
        }
    }
}
