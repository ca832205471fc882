/*
 * Holds the currency name, symbol and decimal count in one static instance that starts as Soles,
 * S/ and 2, and formats amounts with them. loadCurrencyConfiguration overwrites these values from
 * configuration entries, so formatting uses the defaults until it runs. formatAmount rounds to the
 * set number of decimals and then joins a grouped integer part with a dot-led decimal part.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.BlockType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class CurrencyUtils {

    private static CurrencyUtils INSTANCE = new CurrencyUtils();
    private static final int ID_CONFIGURATION_CURRENCY_NAME = 59;
    private static final String DEFAULT_CURRENCY_NAME = "Soles";
    private static final int ID_CONFIGURATION_CURRENCY_SYMBOL = 60;
    private static final String DEFAULT_CURRENCY_SYMBOL = "S/";
    private static final int ID_CONFIGURATION_CURRENCY_DECIMALS = 61;
    private static final int DEFAULT_DECIMAL_POINTS = 2;
    private String symbol;
    private String name;
    private int decimalPoints;

    private CurrencyUtils() {
        symbol = DEFAULT_CURRENCY_SYMBOL;
        name = DEFAULT_CURRENCY_NAME;
        decimalPoints = DEFAULT_DECIMAL_POINTS;
    }

    public static void loadCurrencyConfiguration(List<ConfigurationEntity> configurations) {
        // A null or empty list keeps the current values, which are not reset to the defaults.
        if (configurations == null || configurations.isEmpty()) return;
        for (ConfigurationEntity configuration: configurations) {
            // Only CURRENCY entries count. If an ID appears more than once, the last entry wins.
            if (configuration.getBlockType() != BlockType.CURRENCY) continue;
            if (configuration.getConfigurationID() == ID_CONFIGURATION_CURRENCY_NAME) {
                if (configuration.getValue() != null) INSTANCE.name = configuration.getValue();
                else INSTANCE.name = DEFAULT_CURRENCY_NAME;
            }
            if (configuration.getConfigurationID() == ID_CONFIGURATION_CURRENCY_SYMBOL) {
                if (configuration.getValue() != null) INSTANCE.symbol = configuration.getValue();
                else INSTANCE.symbol = DEFAULT_CURRENCY_SYMBOL;
            }
            if (configuration.getConfigurationID() == ID_CONFIGURATION_CURRENCY_DECIMALS) {
                try {
                    // Integer.parseInt throws NumberFormatException on null or non-numeric text,
                    // so either case falls back to 2 decimals.
                    INSTANCE.decimalPoints = Integer.parseInt(configuration.getValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    INSTANCE.decimalPoints = DEFAULT_DECIMAL_POINTS;
                }
            }
        }
    }

    public static String getCurrencySimbol() {
        return INSTANCE.symbol;
    }

    public static String getCurrencyName() {
        return INSTANCE.name;
    }

    public static String formatAmount(double amount) {
        if (INSTANCE.decimalPoints > 0) {
            double factor = Math.pow(10, INSTANCE.decimalPoints);
            // With 2 decimals, 1234.567 becomes round(123456.7) / 100 = 1234.57. With 0 or fewer
            // decimals no rounding happens, and formatIntPart floors, so 2.7 shows as 2.
            amount = Math.round(amount * factor) / factor;
        }
        // Continuing the example, the integer part gives "1,234" and the decimal part ".57", so
        // the result is "1,234.57".
        return formatIntPart(amount) + formatDecimalPart(amount);
    }

    public static String formatAmountNegative(double amount) {
        // Always puts a minus before a US-formatted number with no grouping, so 12.5 with 2
        // decimals gives "-12.50".
        String pattern = "-%." + INSTANCE.decimalPoints + "f";
        return String.format(Locale.US, pattern, amount);
    }

    public static String fullCurrencyFormat(double amount) {
        // With the defaults, 1234.567 gives "S/ 1,234.57".
        return INSTANCE.symbol + " " + formatAmount(amount);
    }

    public static String fullCurrencyFormatNegative(double amount) {
        return INSTANCE.symbol + " " + formatAmountNegative(amount);
    }

    public static String formatIntPart(double amount) {
        amount = Math.floor(amount);
        String format;
        // A US currency format with an empty symbol supplies comma grouping and two decimals.
        // Flooring makes the decimals ".00", which the replace removes: 1234 becomes "1,234.00"
        // and then "1,234".
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setCurrencySymbol("");
        formatter.setDecimalFormatSymbols(symbols);
        format = formatter.format(amount);
        format = format.replace(".00", "");
        return format;
    }

    public static String formatDecimalPart(double amount) {
        double decimalPart = amount - Math.floor(amount);
        if (INSTANCE.decimalPoints <= 0) return "";
        String pattern = "%." + INSTANCE.decimalPoints + "f";
        // For 0.57 the format gives "0.57", and replacing "0." leaves ".57".
        return String.format(Locale.US, pattern, decimalPart).replace("0.", ".");
    }

}
