/*
 * Declares no fields or methods, so Gson mapping into it keeps no data.
 */
package model.response;

public class SearchForHomeInstallationResponse {
}
