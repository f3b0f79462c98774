// Part of the backend stand-in for the app's REST server, written for this build.
// My Jobs: the user's jobs (table "CustomerJob", rows in the MyJobsListDataResponse shape plus
// "UserId"), the workshop's suggested pick-up times (table "SuggestedTime", rows in the
// GetSuggestedTimeDataResponse shape, "JobId" = the job's "Id"), the estimate lines (table
// "JobEstimate", rows in the EstimateListDataResponse shape), cancelling, and the job's payment
// advice as a small PDF at <base>Workshop/CustomerJob/Pdf/<Id>.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Store.Feedback;

final class MyJobsApi {

    static final String AWAITING_CUSTOMER = "Awaiting Acceptance by Customer";

    /** Flags the app reads without a null check, with the value the server sends when unset or empty. */
    private static final String[][] DEFAULTS = {
            {"JobStatus", "Awaiting Acceptance by Workshop"}, {"JobSection", ""}, {"JobSubCategory", ""},
            {"PromoSectionId", "0"}, {"PromoPercentange", "0"}, {"IsEstimatePrepare", "false"}, {"IsResendForModification", "false"},
            {"IsScehdularAcccepted", "false"}, {"IsPickupRequired", "false"}};

    /** Dates the app parses as "yyyy-MM-dd'T'HH:mm:ss" (the server's form); the app posts other forms. */
    private static final String[] DATES = {"DateTime", "DueDate", "JobAcceptedOn", "PickDropDate", "Paymentdate", "RedeemedOn"};

    private MyJobsApi() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store();

        server.route("CustomerJob/MyJobListing", r -> {
            String userId = r.text("UserId");
            List<JsonObject> rows = store.table("CustomerJob");
            List<JsonObject> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (userId.equals(Reply.s(rows.get(i), "UserId"))) {
                    out.add(listRow(store, rows.get(i)));
                }
            }
            return Reply.ok(out.isEmpty() ? "No job found." : "", out);
        });

        server.route("CustomerJob/GetSuggestedTime", r -> {
            JsonObject job = job(store, r.text("JobId"));
            if (job == null) {
                return Reply.fail("Job not found.");
            }
            List<JsonObject> out = slots(store, Reply.s(job, "Id"));
            return Reply.ok(out.isEmpty() ? "No suggested time found." : "", out);
        });

        // AcceptSuggestedTimeRequest: SuggestedTimeId, JobId, IsResend ("true" asks for another time).
        server.route("CustomerJob/AcceptSuggestedTime", r -> {
            JsonObject job = job(store, r.text("JobId"));
            if (job == null) {
                return Reply.fail("Job not found.");
            }
            if (!AWAITING_CUSTOMER.equals(Reply.s(job, "JobStatus"))) {
                return Reply.fail("The pick-up time can not be changed at this moment.");
            }
            List<JsonObject> slots = slots(store, Reply.s(job, "Id"));
            if (r.flag("IsResend")) {
                for (JsonObject slot : slots) {
                    slot.addProperty("IsResend", "true");
                }
                job.addProperty("JobStatus", "Awaiting Acceptance by Workshop (Resend Time)");
                return Reply.ok("Your request for a new time has been sent to the workshop.");
            }
            JsonObject chosen = null;
            for (JsonObject slot : slots) {
                if (r.text("SuggestedTimeId").equals(Reply.s(slot, "SuggestedTimeId"))) {
                    chosen = slot;
                }
            }
            if (chosen == null) {
                return Reply.fail("Please select a suggested time.");
            }
            for (JsonObject slot : slots) {
                slot.addProperty("IsAccept", slot == chosen ? "true" : "false");
            }
            job.addProperty("IsScehdularAcccepted", "true");
            job.addProperty("PickDropDate", Reply.s(chosen, "SuggestedDate") + "T" + Reply.s(chosen, "SuggestedTime"));
            job.addProperty("PickdropTime", Reply.s(chosen, "SuggestedTime"));
            job.addProperty("JobStatus", "Job in Queue");
            return Reply.ok("The pick-up time has been accepted.");
        });

        server.route("CustomerJob/GetJobEstimate", r -> {
            JsonObject job = job(store, r.text("JobId"));
            if (job == null) {
                return Reply.fail("Job not found.");
            }
            return Reply.ok("", Reply.obj(
                    "EstimateList", estimate(store, Reply.s(job, "Id")),
                    "FuelUponCarReceived", Reply.s(job, "FuelUponCarReceived"),
                    "KmUponCarReceived", Reply.s(job, "KmUponCarReceived"),
                    "EstimateImages", job.has("Jobimages") ? job.get("Jobimages") : new ArrayList<String>(),
                    "MinInspectionAmount", Reply.s(job, "MinInspectionAmount"),
                    "MaxInspectionAmount", Reply.s(job, "MaxInspectionAmount")));
        });

        // ApproveEstimateRequest: CustomerJobId, IsApproved "1" approve, "2" resend for
        // modification, "3" reject the new lines (earlier ones stay approved), "0" reject all.
        server.route("CustomerJob/ApproveEstimate", r -> {
            JsonObject job = job(store, r.text("CustomerJobId"));
            if (job == null) {
                return Reply.fail("Job not found.");
            }
            List<JsonObject> pending = new ArrayList<>();
            for (JsonObject line : estimate(store, Reply.s(job, "Id"))) {
                if (!"true".equals(Reply.s(line, "IsApprovedbyCustomer")) && !"true".equals(Reply.s(line, "IsRejected"))) {
                    pending.add(line);
                }
            }
            if (pending.isEmpty()) {
                return Reply.fail("There is no estimate awaiting your approval.");
            }
            if ("true".equals(Reply.s(job, "IsResendForModification"))) {
                return Reply.fail("The estimate is with the workshop for modification.");
            }
            String code = r.text("IsApproved");
            String message;
            if (code.equals("1")) {
                for (JsonObject line : pending) {
                    line.addProperty("IsApprovedbyCustomer", "true");
                }
                job.addProperty("IsEstimateApprove", "true");
                job.addProperty("JobStatus", "OB IN PROGRESS");
                message = "Estimate approved. The workshop will go ahead with the work.";
            } else if (code.equals("2")) {
                job.addProperty("IsResendForModification", "true");
                return Reply.ok("The estimate has been sent back to the workshop for modification.");
            } else if (code.equals("3") || code.equals("0")) {
                for (JsonObject line : pending) {
                    line.addProperty("IsRejected", "true");
                }
                boolean anyApproved = false;
                for (JsonObject line : estimate(store, Reply.s(job, "Id"))) {
                    anyApproved |= "true".equals(Reply.s(line, "IsApprovedbyCustomer"));
                }
                job.addProperty("JobStatus", code.equals("3") && anyApproved ? "OB IN PROGRESS" : "Estimate Rejected");
                job.addProperty("RejectReason", "Estimate rejected by the customer.");
                message = "The estimate has been rejected.";
            } else {
                return Reply.fail("Please approve, resend or reject the estimate.");
            }
            job.addProperty("JobAmount_Estimate", Reply.num(approvedTotal(store, Reply.s(job, "Id"))));
            return Reply.ok(message);
        });

        server.route("CustomerJob/CancelJob", r -> {
            JsonObject job = job(store, r.text("JobId"));
            if (job == null) {
                return Reply.fail("Job not found.");
            }
            String status = Reply.s(job, "JobStatus");
            if (!status.equalsIgnoreCase("Awaiting Acceptance by Workshop") && !status.equalsIgnoreCase("Job in Queue")) {
                return Reply.fail("This job can not be cancelled at this moment.");
            }
            job.addProperty("JobStatus", "Cancelled");
            return Reply.ok("Your job has been cancelled.");
        });

        server.raw("/Workshop/CustomerJob/Pdf/*", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                JsonObject job;
                synchronized (store) {
                    job = job(store, path.substring(path.lastIndexOf('/') + 1));
                }
                byte[] body = job == null ? "Not found".getBytes(StandardCharsets.UTF_8) : pdf(adviceLines(store, job));
                exchange.getResponseHeaders().set("Content-Type", job == null ? "text/plain" : "application/pdf");
                exchange.sendResponseHeaders(job == null ? 404 : 200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    /** The job row with this "Id" in table "CustomerJob"; null if none. */
    static JsonObject job(Store store, String id) {
        for (JsonObject row : store.table("CustomerJob")) {
            if (Reply.s(row, "Id").equals(id) && !id.isEmpty()) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject listRow(Store store, JsonObject row) {
        JsonObject out = row.deepCopy();
        for (String[] d : DEFAULTS) {
            if (Reply.s(out, d[0]).isEmpty()) {
                out.addProperty(d[0], d[1]);
            }
        }
        for (String key : DATES) {
            java.util.Date date = Reply.date(Reply.s(out, key));
            if (date == null) {
                out.remove(key);
            } else {
                out.addProperty(key, Reply.stamp(date));
            }
        }
        String id = Reply.s(row, "Id");
        out.addProperty("MessageCounter", String.valueOf(MessageApi.unread(store, "Job", id, Reply.s(row, "UserId"))));
        Feedback given = null;
        for (Feedback f : store.feedback) {
            if ("job".equals(f.kind) && id.equals(f.refId)) {
                given = f;
            }
        }
        out.addProperty("IsAlreadyFeedback", given != null ? "true" : "false");
        if (given != null) {
            out.addProperty("FeedbackText", given.text);
            out.addProperty("FeedbackRating", given.rating);
        }
        return out;
    }

    private static List<JsonObject> slots(Store store, String jobId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject slot : store.table("SuggestedTime")) {
            if (jobId.equals(Reply.s(slot, "JobId"))) {
                out.add(slot);
            }
        }
        return out;
    }

    private static List<JsonObject> estimate(Store store, String jobId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : store.table("JobEstimate")) {
            if (jobId.equals(Reply.s(line, "CustomerJobId"))) {
                out.add(line);
            }
        }
        return out;
    }

    private static double approvedTotal(Store store, String jobId) {
        double total = 0;
        for (JsonObject line : estimate(store, jobId)) {
            if ("true".equals(Reply.s(line, "IsApprovedbyCustomer")) && !"true".equals(Reply.s(line, "IsRejected"))) {
                total += Reply.d(line, "Amount") * Reply.d(line, "Qty");
            }
        }
        return total;
    }

    private static List<String> adviceLines(Store store, JsonObject job) {
        List<String> lines = new ArrayList<>();
        lines.add("Payment advice");
        lines.add("Reference: " + (Reply.s(job, "ReferenceNo").isEmpty() ? Reply.s(job, "Id") : Reply.s(job, "ReferenceNo")));
        lines.add("Job: " + Reply.s(job, "JobName"));
        lines.add("Workshop: " + Reply.s(job, "Workshop"));
        lines.add("Car: " + Reply.s(job, "CarModel") + " " + Reply.s(job, "CarPlateNo"));
        lines.add("Status: " + Reply.s(job, "JobStatus"));
        for (JsonObject line : estimate(store, Reply.s(job, "Id"))) {
            if ("true".equals(Reply.s(line, "IsApprovedbyCustomer")) && !"true".equals(Reply.s(line, "IsRejected"))) {
                lines.add(Reply.s(line, "Type") + ": " + Reply.s(line, "PartName") + " x" + Reply.s(line, "Qty")
                        + "  AED " + Reply.num(Reply.d(line, "Amount") * Reply.d(line, "Qty")));
            }
        }
        String total = Reply.s(job, "FinalPaymentAmount").isEmpty() ? Reply.s(job, "JobAmount_Estimate") : Reply.s(job, "FinalPaymentAmount");
        lines.add("Amount to pay: AED " + total);
        return lines;
    }

    /** A one-page PDF 1.4 document showing the lines in Helvetica (text outside ASCII becomes "?"). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String line : lines) {
            StringBuilder safe = new StringBuilder();
            for (char c : line.toCharArray()) {
                safe.append(c == '(' || c == ')' || c == '\\' ? "\\" + c : (c < 32 || c > 126 ? "?" : String.valueOf(c)));
            }
            text.append('(').append(safe).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }
}
