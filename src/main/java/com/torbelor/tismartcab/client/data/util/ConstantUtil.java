package com.torbelor.tismartcab.client.data.util;

/**
 * Shared key strings and limits. The nested classes are non-static but hold only compile-time
 * constants, so they are read as ConstantUtil.AccountUtil.ID without any instance.
 */
public class ConstantUtil {

    /**
     * Used for minimum length password
     */
    public static final int PASSWORD_MIN_LENGTH = 8;


    /**
     * Keys for account-related values. Each string is used as a lookup key, so renaming one
     * orphans values already stored under the old key.
     */
    public class AccountUtil {
        /**
         * Param indicating the account type.
         */
        public static final String ACCOUNT_TYPE = "account_type";

        /**
         * Param indicating the authentication type.
         */
        public static final String AUTH_TYPE = "auth_type";

        /**
         * Is user adding new account.
         */
        public static final String ARG_IS_ADDING_NEW_ACCOUNT = "add_account";


        public static final String TOKEN_HEADER = "tokenHeader";


        /**
         * The profile keys below are plain names. They must stay distinct from each other, or one
         * value overwrites another.
         */
        public static final String ID = "id";

        public static final String PIN_CODE = "pinCode";

        public static final String COMPANY_CODE = "companyCode";

        public static final String FIRST_NAME = "firstName";

        public static final String LAST_NAME = "lastName";

        public static final String PHONE = "phone";

        public static final String DNI = "dni";

        public static final String EXTRA = "extra";

        /**
         * The key name differs from the constant name. Look values up by the string
         * "radioSearchDefault".
         */
        public static final String RADIO_DEFAULT = "radioSearchDefault";

    }

    /**
     * Keys and action strings for the courtesy-time flow. The two filter actions must stay
     * different, or start and done broadcasts cannot be told apart.
     */
    public class ServiceUtil{
        /**
         * Estado relacionado a courtesy time
         */
        public static final String COURTESY_TIME_FLICK_STATE = "courtesy_time_flick";
        /**
         * Filtro start
         */
        public static final String COURTESY_TIME_FILTER = "com.torbelor.tismartcab.client.action_courtesy_time_start";
        /**
         * Filtro end
         */
        public static final String COURTESY_TIME_DONE_FILTER = "com.torbelor.tismartcab.client.action_courtesy_time_start_inverse";
        /**
         * Cantidad de tiempo de cortesia
         */
        public static final String COURTESY_TIME_AMOUNT = "courtesy_time_amount";
        /**
         * Cantidad de segundos de tiempo de cortesia
         */
        public static final String COURTESY_TIME_START_SEC_AMOUNT = "courtesy_time_sec_amount";
        /**
         * Estado de tiempo de cortesia
         */
        public static final String COURTESY_TIME_STATE = "courtesy_time_state";
        /**
         * Progress counter key, read alongside COURTESY_TIME_PROGRESS_MAX.
         */
        public static final String COURTESY_TIME_PROGRESS_AMOUNT = "courtesy_time_progress_amount";
        /**
         * Progreso maximo que sirve para incorporar el pre reserva
         */
        public static final String COURTESY_TIME_PROGRESS_MAX = "courtesy_time_progress_max";
        /**
         * Pre reserva
         */
        public static final String COURTESY_TIME_IS_RESERVE = "courtesy_time_is_reserve";

        /**
         * Dias de reserva
         */
        public static final String COURTESY_TIME_RESERVE_DATE = "courtesy_time_reserve_date";
    }
}
