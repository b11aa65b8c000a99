/*
 * Builds a string of the given length from random lowercase letters. A length of zero or less
 * gives an empty string.
 */
package com.airpush;

import java.util.Random;

public final class RandomStrings {
    public static String generate(int length){
        Random random = new Random();
        StringBuilder stringBuilder=new StringBuilder();
        int i=0;
        int num=0;
        char ch;

        while(i<length){
            // nextInt(26) gives 0 to 25, so the codes run from 97 to 122, which are 'a' to 'z'.
            num=random.nextInt(26)+97;
            ch=(char) num;
            stringBuilder.append(ch);
            i++;
        }
        return stringBuilder.toString();
    }
}
