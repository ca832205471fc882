// Stands in for the versions API of the mobileversions library (GET /mobileversion/v1/getlastversion?environment=
// &package=&platform=&project=&state=&build=, called by its RestClient): answers the latest release published for that
// project, package, platform, environment and state (the "releases" of company.json) as {version, build, state,
// environment, required}; 404 when none is published.
package backend;

import java.util.Map;

final class MobileVersions {

    static final String PATH = "/mobileversion/v1/getlastversion";

    private final Data data;

    MobileVersions(Data data) {
        this.data = data;
    }

    BackendServer.Answer handle(Map<String, String> query) {
        Data.Release latest = null;
        for (Data.Release release : data.company.releases) {
            if (release.project.equalsIgnoreCase(query.get("project"))
                    && release.packageName.equals(query.get("package"))
                    && release.platform.equals(query.get("platform"))
                    && release.environment.equals(query.get("environment"))
                    && release.state.equals(query.get("state"))
                    && (latest == null || Long.parseLong(release.build) > Long.parseLong(latest.build))) {
                latest = release;
            }
        }
        if (latest == null) {
            return BackendServer.Answer.notFound();
        }
        return BackendServer.Answer.json(200, Json.obj(
                "version", latest.version,
                "build", latest.build,
                "state", latest.state,
                "environment", latest.environment,
                "required", latest.required));
    }
}
