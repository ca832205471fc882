// Part of the stand-in for the company backend and the Google web APIs (see BackendServer): the data files it
// reads at start (configuration.json: what GetConfigurationApp returns; company.json: search radii, promotions,
// client companies and their cost centres, the drivers' fleet, peak hours, terms, published app versions;
// places.json: the places the geocoding stand-in names) and the lookups and fare arithmetic over them.
// The files are read from the classpath (package backend) or else from the folder named by the system property
// backend.data (default stubs/backend, relative to the working directory).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Data {

    /** company.json */
    static final class Company {
        String database;
        String timeZone;
        String termsHtml;
        List<Radius> searchRadii;
        int defaultSearchRadius;
        List<PeakHour> peakHours;
        List<Promotion> promotions;
        List<ClientCompany> companies;
        List<Driver> drivers;
        List<Release> releases;
    }

    static final class Radius {
        int id;
        double km;
        String label;
    }

    static final class PeakHour {
        String from;
        String to;
        double percentage;
    }

    static final class Promotion {
        int id;
        String code;
        String description;
        /** 285 cash amount, 286 percentage (the app's PromotionTypeEnum). */
        int type;
        String typeName;
        double value;
        /** dd/MM/yyyy, last valid day. */
        String expires;
    }

    /** A company whose employees (e-mail domain) may pay with payment type 4 (business) and a cost centre. */
    static final class ClientCompany {
        int id;
        String name;
        String emailDomain;
        List<CostCenter> costCenters;
    }

    static final class CostCenter {
        String code;
        String name;
    }

    static final class Driver {
        int id;
        String firstName;
        String lastName;
        String cellphone;
        String email;
        int licenseType;
        String licenseExpiration;
        double rate;
        int idTaxi;
        String plate;
        String brand;
        String model;
        String color;
        int vehicleType;
    }

    static final class Release {
        String project;
        String packageName;
        String platform;
        String environment;
        String state;
        String version;
        String build;
        boolean required;
    }

    static final class Place {
        String name;
        String address;
        String locality;
        double lat;
        double lng;
    }

    final JsonObject configuration;
    final Company company;
    final List<Place> places;

    private Data(JsonObject configuration, Company company, List<Place> places) {
        this.configuration = configuration;
        this.company = company;
        this.places = places;
    }

    static Data load() throws IOException {
        JsonObject configuration = Json.parseObject(read("configuration.json"));
        configuration.remove("_comment");
        return new Data(configuration,
                Json.GSON.fromJson(read("company.json"), Company.class),
                new ArrayList<>(Arrays.asList(Json.GSON.fromJson(Json.parseObject(read("places.json")).get("places"), Place[].class))));
    }

    private static String read(String name) throws IOException {
        try (InputStream in = Data.class.getResourceAsStream(name)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend"), name)),
                StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------------------------------------------------
    // configuration lookups
    // ---------------------------------------------------------------------------------------------------------

    /** The entry of a configuration block ("Vehicle", "PaymentType", ...) with that IdConfiguration, or null. */
    JsonObject entry(String block, int id) {
        JsonArray entries = configuration.getAsJsonArray(block);
        if (entries != null) {
            for (JsonElement element : entries) {
                if (Json.integer(element.getAsJsonObject(), "IdConfiguration") == id) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    String description(String block, int id) {
        JsonObject entry = entry(block, id);
        return entry == null ? "" : Json.str(entry, "Description");
    }

    /** The Value of a "General" entry, or the fallback. */
    String general(int id, String fallback) {
        JsonObject entry = entry("General", id);
        return entry == null || Json.str(entry, "Value") == null ? fallback : Json.str(entry, "Value");
    }

    // ---------------------------------------------------------------------------------------------------------
    // fares
    // ---------------------------------------------------------------------------------------------------------

    /**
     * The fare of a trip: (BaseRate + km * CostPerKm + minutes * CostPerMinute) * Multiplier of the vehicle type,
     * plus the AdditionalTariff of the service type, plus the peak-hour percentage now; -1 when the vehicle type has
     * no tariff.
     */
    double fare(int idVehicleType, int idServiceType, double km, double minutes) {
        JsonObject vehicle = entry("Vehicle", idVehicleType);
        if (vehicle == null) {
            return -1;
        }
        double fare = (Json.number(vehicle, "BaseRate") + km * Json.number(vehicle, "CostPerKm")
                + minutes * Json.number(vehicle, "CostPerMinute"))
                * (Json.has(vehicle, "Multiplier") ? Json.number(vehicle, "Multiplier") : 1);
        JsonObject serviceType = entry("ServiceType", idServiceType);
        if (serviceType != null) {
            fare += Json.number(serviceType, "AdditionalTariff");
        }
        return round(fare * (1 + peakPercentage() / 100));
    }

    double costPerMinute(int idVehicleType) {
        JsonObject vehicle = entry("Vehicle", idVehicleType);
        return vehicle == null ? 0 : Json.number(vehicle, "CostPerMinute");
    }

    /** Rounds an amount to the currency's decimals (Currency entry 61). */
    double round(double amount) {
        JsonObject decimals = entry("Currency", 61);
        double scale = Math.pow(10, decimals == null ? 2 : Integer.parseInt(Json.str(decimals, "Value")));
        return Math.round(amount * scale) / scale;
    }

    /** The surcharge percentage of the peak hour we are in, 0 outside peak hours. */
    double peakPercentage() {
        LocalTime now = LocalTime.now(ZoneId.of(company.timeZone));
        for (PeakHour peak : company.peakHours) {
            if (!now.isBefore(LocalTime.parse(peak.from)) && now.isBefore(LocalTime.parse(peak.to))) {
                return peak.percentage;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------------------------------------------------
    // company data
    // ---------------------------------------------------------------------------------------------------------

    Radius radius(int id) {
        for (Radius radius : company.searchRadii) {
            if (radius.id == id) {
                return radius;
            }
        }
        return null;
    }

    Promotion promotion(int id) {
        for (Promotion promotion : company.promotions) {
            if (promotion.id == id) {
                return promotion;
            }
        }
        return null;
    }

    Promotion promotionByCode(String code) {
        for (Promotion promotion : company.promotions) {
            if (promotion.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return promotion;
            }
        }
        return null;
    }

    /** The company an e-mail address belongs to (by its domain), or null. */
    ClientCompany companyOf(String email) {
        if (email != null) {
            for (ClientCompany clientCompany : company.companies) {
                if (email.toLowerCase().endsWith("@" + clientCompany.emailDomain.toLowerCase())) {
                    return clientCompany;
                }
            }
        }
        return null;
    }
}
