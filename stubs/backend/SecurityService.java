// Part of the stand-in for the company backend (see BackendServer): SecurityService.svc (accounts, sessions,
// devices) and TokenService.svc, as AccountRestDataStore and MyFirebaseInstanceIDService call them.
// Login answers with the session token in the TokenHeader response header; the calls that send it back are checked.
package backend;

import com.google.gson.JsonObject;
import com.torbelor.tismartcab.client.data.datasource.ErrorCodeEnum;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import xmpp.XmppServer;

final class SecurityService {

    private static final String PASSWORD_LETTERS = "abcdefghjkmnpqrstuvwxyz23456789";

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    SecurityService(Store store) {
        this.store = store;
    }

    void addRoutes(Map<String, Wcf> routes) {
        routes.put("SecurityService.svc/Login", this::login);
        routes.put("SecurityService.svc/CreateUser", this::createUser);
        routes.put("SecurityService.svc/GetUserInformation", this::getUserInformation);
        routes.put("SecurityService.svc/EditUser", this::editUser);
        routes.put("SecurityService.svc/ChangePassword", this::changePassword);
        routes.put("SecurityService.svc/RecoverPassword", this::recoverPassword);
        routes.put("SecurityService.svc/SetDevicePerPerson", this::setDevicePerPerson);
        routes.put("TokenService.svc/GetToken", this::getToken);
    }

    /**
     * {"login": LoginRequestData}, header EnterpriseLoginToken = "Bearer " + AES("Torbelor" + database name).
     * UserAuthentication 1: e-mail and password, 2: Facebook (SocialNetworkCode), 3: cellphone (verified by the app).
     */
    private Wcf.Reply login(Wcf.Call call) {
        String enterpriseToken = call.header("EnterpriseLoginToken");
        String expected = "Torbelor" + store.data.company.database;
        if (enterpriseToken == null || !enterpriseToken.startsWith("Bearer ")
                || !expected.equals(Store.decrypt(enterpriseToken.substring("Bearer ".length())))) {
            return Wcf.Reply.error(ErrorCodeEnum.INVALID_TOKEN_ENTERPRISE);
        }
        JsonObject login = Json.obj(call.body, "login");
        Store.User user;
        switch (Json.integer(login, "UserAuthentication")) {
            case 2:
                user = store.userBySocialNetworkCode(Json.str(login, "SocialNetworkCode"));
                if (user == null) {
                    return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
                }
                break;
            case 3:
                user = store.userByCellphone(Json.str(login, "Cellphone"));
                if (user == null) {
                    return Wcf.Reply.error(ErrorCodeEnum.USER_NO_REGISTERED);
                }
                break;
            default:
                user = store.userByEmail(Json.str(login, "Email"));
                if (user == null) {
                    return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
                }
                if (!user.password.equals(Store.decrypt(Json.str(login, "Password")))) {
                    return Wcf.Reply.error(ErrorCodeEnum.PASSWORD_INVALIDATE);
                }
                break;
        }
        String token = UUID.randomUUID().toString();
        store.sessions.put(token, user.id);
        return Wcf.Reply.ok(Json.obj(
                "IdPerson", user.id,
                "FirstName", user.firstName,
                "LastName", user.lastName,
                "Email", user.email,
                "Cellphone", user.cellphone,
                "Pin", user.pin,
                "IdCompany", companyId(user),
                "IdSocialNetwork", user.idSocialNetwork,
                "SocialNetworkCode", user.socialNetworkCode,
                "UrlPhoto", user.urlPhoto,
                "RadioSearch", (int) store.data.radius(user.idSearchRadius).km))
                .header("TokenHeader", token);
    }

    /** {"createUser": RegisterRequestData} -> the new person's id. E-mail or cellphone taken: EMAIL_EXIST. */
    private Wcf.Reply createUser(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "createUser");
        String email = Json.str(data, "Email");
        String password = Store.decrypt(Json.str(data, "Password"));
        if (email == null || !email.contains("@") || password == null) {
            return Wcf.Reply.error(ErrorCodeEnum.BAD_PARAMETERS);
        }
        String cellphone = Json.str(data, "Cellphone");
        String socialNetworkCode = Json.str(data, "SocialNetworkCode");
        if (store.userByEmail(email) != null
                || (cellphone != null && !cellphone.isEmpty() && store.userByCellphone(cellphone) != null)
                || store.userBySocialNetworkCode(socialNetworkCode) != null) {
            return Wcf.Reply.error(ErrorCodeEnum.EMAIL_EXIST);
        }
        Store.User user = new Store.User();
        user.id = store.newPersonId();
        user.firstName = Json.str(data, "FirstName");
        user.lastName = Json.str(data, "LastName");
        user.cellphone = cellphone;
        user.email = email.trim();
        user.password = password;
        user.idDocumentType = Json.str(data, "IdDocumentType");
        user.document = Json.str(data, "Document");
        user.idSocialNetwork = Json.integer(data, "IdSocialNetwork");
        user.socialNetworkCode = socialNetworkCode;
        user.urlPhoto = Json.str(data, "UrlPhoto");
        user.pin = "";
        user.idSearchRadius = store.data.company.defaultSearchRadius;
        store.users.put(user.id, user);
        XmppServer.addAccounts(String.valueOf(user.id));
        return Wcf.Reply.ok(user.id);
    }

    /** {"email", "userType"} with TokenHeader -> ProfileResultData. */
    private Wcf.Reply getUserInformation(Wcf.Call call) {
        Store.User user = store.session(call, Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        return Wcf.Reply.ok(Json.obj(
                "FirstName", user.firstName,
                "LastName", user.lastName,
                "Cellphone", user.cellphone,
                "Pin", user.pin,
                "IdCompany", companyId(user)));
    }

    /** {"editUser": EditProfileRequestData}, the user named by its Email. */
    private Wcf.Reply editUser(Wcf.Call call) {
        JsonObject data = Json.obj(call.body, "editUser");
        Store.User user = store.userByEmail(Json.str(data, "Email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        String cellphone = Json.str(data, "Cellphone");
        Store.User owner = store.userByCellphone(cellphone);
        if (owner != null && owner != user) {
            return Wcf.Reply.error(ErrorCodeEnum.EMAIL_EXIST);
        }
        if (Json.has(data, "FirstName")) {
            user.firstName = Json.str(data, "FirstName");
        }
        if (Json.has(data, "LastName")) {
            user.lastName = Json.str(data, "LastName");
        }
        if (cellphone != null) {
            user.cellphone = cellphone;
        }
        if (Json.has(data, "Pin")) {
            user.pin = Json.str(data, "Pin");
        }
        if (Json.has(data, "UrlPhoto")) {
            user.urlPhoto = Json.str(data, "UrlPhoto");
        }
        return Wcf.Reply.ok();
    }

    /** {"email", "ActuallyPassword", "newPassword", "userType"}, both passwords AES-encrypted. */
    private Wcf.Reply changePassword(Wcf.Call call) {
        Store.User user = store.userByEmail(Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        if (!user.password.equals(Store.decrypt(Json.str(call.body, "ActuallyPassword")))) {
            return Wcf.Reply.error(ErrorCodeEnum.PASSWORD_INVALIDATE);
        }
        String newPassword = Store.decrypt(Json.str(call.body, "newPassword"));
        if (newPassword == null || newPassword.isEmpty()) {
            return Wcf.Reply.error(ErrorCodeEnum.BAD_PARAMETERS);
        }
        user.password = newPassword;
        return Wcf.Reply.ok();
    }

    /** {"email", "userType"}: a new password is made and mailed (the mail is kept, see BackendServer.mailsTo). */
    private Wcf.Reply recoverPassword(Wcf.Call call) {
        Store.User user = store.userByEmail(Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.NO_EXIST);
        }
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(PASSWORD_LETTERS.charAt(random.nextInt(PASSWORD_LETTERS.length())));
        }
        user.password = password.toString();
        store.mails.computeIfAbsent(user.email.toLowerCase(), key -> new ArrayList<>())
                .add("Hola " + user.firstName + ", tu nueva contraseña es: " + user.password);
        return Wcf.Reply.ok();
    }

    /** {"email", "idDeviceType", "notificationCode", "userType"} with TokenHeader: the FCM token of the person's device. */
    private Wcf.Reply setDevicePerPerson(Wcf.Call call) {
        Store.User user = store.session(call, Json.str(call.body, "email"));
        if (user == null) {
            return Wcf.Reply.error(ErrorCodeEnum.TOKEN_ERROR);
        }
        String token = Json.str(call.body, "notificationCode");
        if (token == null || token.isEmpty()) {
            return Wcf.Reply.error(ErrorCodeEnum.BAD_PARAMETERS);
        }
        for (Store.User other : store.users.values()) {
            other.deviceTokens.remove(token);
        }
        user.deviceTokens.add(token);
        return Wcf.Reply.ok();
    }

    /** {"userEmail"} -> {"GetTokenResult": the person's latest session token} (no caller in the app). */
    private Wcf.Reply getToken(Wcf.Call call) {
        Store.User user = store.userByEmail(Json.str(call.body, "userEmail"));
        String latest = null;
        for (Map.Entry<String, Integer> session : store.sessions.entrySet()) {
            if (user != null && session.getValue() == user.id) {
                latest = session.getKey();
            }
        }
        return Wcf.Reply.bare(latest);
    }

    private String companyId(Store.User user) {
        Data.ClientCompany company = store.data.companyOf(user.email);
        return company == null ? "" : String.valueOf(company.id);
    }
}
