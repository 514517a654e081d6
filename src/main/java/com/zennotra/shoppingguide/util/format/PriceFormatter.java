/*
 * Formats price and count strings for display through BigDecimal. Input that is not a number is
 * passed through unchanged.
 */
package com.zennotra.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

// 价格、数量的显示格式
public class PriceFormatter {

    // 去掉末尾多余的 0，如 "9.90" -> "9.9"；不是数字的原样返回
    public static String format(String price) {
        if (price == null) {
            return "";
        }
        try {
            // toPlainString keeps the result out of exponent form, so "100" stays "100" and not
            // "1E+2".
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    // 一万及以上用“万”表示，如 "12345" -> "1.2万"
    public static String formatNumber(String number) {
        String text = format(number);
        try {
            BigDecimal value = new BigDecimal(text);
            if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
                // For example, 12345 / 10000 = 1.2345, which rounds to 1.2. 20000 gives 2.0, which
                // is stripped to "2万". The division without a scale is exact because dividing by
                // 10000 always terminates.
                return value.divide(BigDecimal.valueOf(10000)).setScale(1, RoundingMode.HALF_UP)
                        .stripTrailingZeros().toPlainString() + "万";
            }
        } catch (NumberFormatException e) {
            // 不是数字，原样显示
        }
        return text;
    }

    public static int floatToInt(float value) {
        // Math.round rounds halves toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }
}
