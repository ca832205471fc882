/*
 * Picks the login method from the configuration list the application holds. The first entry with
 * ID 68 decides: PHONE when its value is "true" in any letter case. A missing list, a missing
 * entry or any other value gives EMAIL_PASSWORD.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import com.torbelor.tismartcab.client.domain.entities.ConfigurationEntity;
import com.torbelor.tismartcab.client.presentation.ClientApplication;

public enum AuthenticationType {
    EMAIL_PASSWORD,
    PHONE;

    private static final int IS_PHONE_AUTHENTICATION = 68;

    public static AuthenticationType getDefault() {
        if (ClientApplication.configuration == null) return EMAIL_PASSWORD;
        for (ConfigurationEntity configuration: ClientApplication.configuration) {
            if (configuration.getConfigurationID() == IS_PHONE_AUTHENTICATION) {
                boolean isPhone = configuration.getValue() != null && configuration.getValue().equalsIgnoreCase("true");
                return isPhone ? PHONE : EMAIL_PASSWORD;
            }
        }
        return EMAIL_PASSWORD;
    }
}
