/*
 * Declares no fields, so Gson serializes an instance as an empty JSON object.
 */
package model.request;

public class SearchForHomeInstallationRequest {
}
