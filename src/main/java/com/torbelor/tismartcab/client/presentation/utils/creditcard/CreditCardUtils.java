/*
 * Checks whether a card number string fits a chosen card type. isValidCard rejects null or empty
 * input, applies the type's length and prefix rules, and then passes the number to luhnAlgorithm
 * for the check-digit test. The methods are static and share no state.
 */
package com.torbelor.tismartcab.client.presentation.utils.creditcard;

import com.torbelor.tismartcab.client.presentation.utils.creditcard.enums.CreditCardTypeEnum;

public class CreditCardUtils {


    public static boolean isValidCard(String cardNumber, CreditCardTypeEnum typeCard){

        if(cardNumber == null || cardNumber.isEmpty() || typeCard == null){
            return false;
        }

        // SELECT_ONE skips the length and prefix rules, so only the Luhn check decides. Any
        // non-digit character makes Integer.parseInt throw NumberFormatException rather than
        // return false.
        switch (typeCard){
            case VISA:
                if(cardNumber.length() != 13 && cardNumber.length() != 16 && cardNumber.length() != 19){
                    return false;
                }

                if (cardNumber.charAt(0) != '4'){
                    return false;
                }
                break;
            case MASTERCARD:
                if (cardNumber.length() != 16){
                    return false;
                }

                int n1 = Integer.parseInt(cardNumber.substring(0, 2));
                int n2 = Integer.parseInt(cardNumber.substring(0, 4));

                // Accepts a two-digit prefix of 51 to 55, or a four-digit prefix of 2221 to 2720.
                if (!(51 <= n1 && n1 <=55) && !(2221 <= n2 && n2 <= 2720)){
                    return false;
                }
                break;
            case AMEX:
                if (cardNumber.length() != 15){
                    return false;
                }
                if (!cardNumber.substring(0, 2).equals("34") && !cardNumber.substring(0, 2).equals("37")){
                    return false;
                }
                break;
            case SELECT_ONE:
                break;
        }

        return luhnAlgorithm(cardNumber);
    }

    /**
     * Doubles the digits at even indexes counted from the left, sums every decimal digit of the
     * result, and accepts the number when the sum is a multiple of ten.
     */
    private static boolean validateAlgorithm(String cardNumber) {
        StringBuilder numberAux = new StringBuilder();

        for (int i = 0; i < cardNumber.length(); i++){

            if (i%2 == 0){
                String multi = String.valueOf(Integer.parseInt(String.valueOf(cardNumber.charAt(i))) * 2);
                numberAux.append(multi);
            }else {
                numberAux.append(cardNumber.charAt(i));
            }
        }

        String auxuax = numberAux.toString();

        int suma = 0;

        for (int i = 0; i < auxuax.length(); i++){
            suma = suma + Integer.parseInt(String.valueOf(auxuax.charAt(i)));
        }

        if (suma%10 == 0){
            return true;
        }else {
            return false;
        }
    }

    // Luhn check: doubles every second digit from the right (excluding the check digit) and compares the check digit
    private static boolean luhnAlgorithm(String cardNumber){
        StringBuilder sb1 = new StringBuilder();
        int count = 0;
        for(int i = cardNumber.length()-2; i >= 0; i--){
            if(count%2 == 0){
                // Appending the doubled value as text lets the digit-sum loop add 1 and 6 for a
                // doubled 8, which is the same as subtracting 9.
                String multi = String.valueOf(Integer.parseInt(String.valueOf(cardNumber.charAt(i))) * 2);
                sb1.append(multi);
            } else {
                sb1.append(cardNumber.charAt(i));
            }
            count++;
        }
        String digits = sb1.toString();
        int total = 0;
        for(int i = 0; i < digits.length(); i++){
            total += Integer.parseInt(String.valueOf(digits.charAt(i)));
        }

        String totalText = String.valueOf(total);

        // The expected check digit is 0 when the total ends in 0, otherwise 10 minus its last
        // digit. For 79927398713 the total is 67, so 10 - 7 = 3 matches the final 3.
        if(totalText.charAt(totalText.length()-1) == '0'){
            return totalText.charAt(totalText.length()-1) == cardNumber.charAt(cardNumber.length() - 1);
        } else {
            int checkNumber = 10 - Integer.parseInt(String.valueOf(totalText.charAt(totalText.length()-1)));
            return String.valueOf(checkNumber).equals(String.valueOf(cardNumber.charAt(cardNumber.length() -1)));
        }
    }

}
