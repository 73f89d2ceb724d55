package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (the quiz-content, results-api, quizhost and learning-backend hosts),
 * which does not exist here. It serves the data file data.json beside it on 127.0.0.1, records what the
 * app posts, and computes each reply from the request and what it holds. start() also points the
 * app's https URLs at it (LocalHttps). Replies carry "status" ("200" on success) and, on failure, "msg".
 */
public final class BackendServer {
    private static final String DATA_FILE = "stubs/server/backend/data.json";
    private static BackendServer instance;

    /** Accepted answers, in order: {endpoint, user_id, question_id, answer_id}; answer_id 0 is none. */
    public final List<String[]> answers = Collections.synchronizedList(new ArrayList<>());
    /** Reported payments, in order: the form the app posted. */
    public final List<Map<String, String>> payments = Collections.synchronizedList(new ArrayList<>());
    /** Paths of every request, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final JSONObject data;
    private final HttpServer server;

    private BackendServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once in this JVM and points the app's https URLs at it. */
    public static synchronized BackendServer start() throws IOException, JSONException {
        if (instance == null) {
            instance = new BackendServer();
        }
        LocalHttps.redirectTo(instance.server.getAddress().getPort());
        return instance;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String reply;
        try {
            reply = reply(path, params).toString();
        } catch (JSONException e) {
            reply = "{\"status\":\"500\",\"msg\":\"Bad data file\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private JSONObject reply(String path, Map<String, String> params) throws JSONException {
        switch (path) {
            case "/api/question-detail":
                return questions(params.get("cat_id"), params.get("level"));
            case "/a2zapp/api/final-result":
            case "/a2zapp/api/previous":
                return answer(path, params);
            case "/api/level-check":
                return levels(params.get("user_id"), params.get("cat_id"));
            case "/app/api/home":
                return home();
            case "/app/api/cat-courses":
                return categoryCourses(params.get("cat_id"));
            case "/app/api/search-courses":
                return search(params.get("keyword"));
            case "/app/api/quiz-payment":
                return payment(params);
            default:
                return failure("Not found: " + path);
        }
    }

    private static JSONObject failure(String msg) throws JSONException {
        return new JSONObject().put("status", "404").put("msg", msg);
    }

    private static JSONObject success() throws JSONException {
        return new JSONObject().put("status", "200");
    }

    private JSONArray levelQuestions(String catId, String level) throws JSONException {
        JSONObject levels = data.getJSONObject("questions").optJSONObject(String.valueOf(catId));
        return levels == null ? null : levels.optJSONArray(String.valueOf(level));
    }

    private JSONObject questions(String catId, String level) throws JSONException {
        JSONArray list = levelQuestions(catId, level);
        if (list == null || list.length() == 0) {
            // Quiz reads "count" before it checks the status.
            return failure("No questions for this quiz and level").put("count", "0");
        }
        return success().put("count", String.valueOf(list.length())).put("questionList", list);
    }

    private JSONObject answer(String path, Map<String, String> params) throws JSONException {
        String questionId = params.get("question_id");
        String answerId = params.get("answer_id");
        boolean known = false;
        JSONArray list;
        for (int l = 1; (list = levelQuestions(params.get("cat_id"), String.valueOf(l))) != null; l++) {
            for (int i = 0; i < list.length(); i++) {
                known |= list.getJSONObject(i).getString("id").equals(questionId);
            }
        }
        if (!known) {
            return failure("Unknown question");
        }
        // 0: the question was left with no answer (next, previous).
        if (!"0".equals(answerId) && !"1".equals(answerId) && !"2".equals(answerId) && !"3".equals(answerId) && !"4".equals(answerId)) {
            return failure("Choose an answer from 0 to 4");
        }
        answers.add(new String[]{path.substring(path.lastIndexOf('/') + 1), params.get("user_id"), questionId, answerId});
        return success().put("msg", "Answer saved");
    }

    private JSONObject levels(String userId, String catId) throws JSONException {
        JSONArray reached = new JSONArray();
        JSONArray list;
        for (int l = 1; (list = levelQuestions(catId, String.valueOf(l))) != null; l++) {
            boolean all = true;
            for (int i = 0; i < list.length(); i++) {
                all &= answered(userId, list.getJSONObject(i).getString("id"));
            }
            if (all) {
                reached.put(new JSONObject().put("level_count", String.valueOf(l)));
            }
        }
        return success().put("level", reached);
    }

    private boolean answered(String userId, String questionId) {
        synchronized (answers) {
            for (String[] answer : answers) {
                if (answer[1].equals(userId) && answer[2].equals(questionId) && !answer[3].equals("0")) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject home() throws JSONException {
        JSONArray banners = new JSONArray();
        JSONArray images = data.getJSONArray("banners");
        for (int i = 0; i < images.length(); i++) {
            banners.put(new JSONObject().put("image", images.getString(i)));
        }
        return success().put("banners", banners).put("categories", data.getJSONArray("categories"))
                .put("keywords", data.getJSONArray("keywords")).put("sellers", data.getJSONArray("sellers"))
                .put("exams", data.getJSONArray("exams"));
    }

    private JSONObject categoryCourses(String catId) throws JSONException {
        JSONArray categories = data.getJSONArray("categories");
        boolean known = false;
        for (int i = 0; i < categories.length(); i++) {
            known |= categories.getJSONObject(i).getString("id").equals(catId);
        }
        if (!known) {
            return failure("No such category");
        }
        JSONArray found = new JSONArray();
        JSONArray courses = data.getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            if (courses.getJSONObject(i).getString("cat_id").equals(catId)) {
                found.put(courses.getJSONObject(i));
            }
        }
        return success().put("cat-course", found);
    }

    private JSONObject search(String keyword) throws JSONException {
        if (keyword == null || keyword.trim().isEmpty()) {
            return failure("Enter a keyword");
        }
        String wanted = keyword.toLowerCase();
        JSONArray found = new JSONArray();
        JSONArray courses = data.getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            JSONObject course = courses.getJSONObject(i);
            String text = course.getString("course_title") + "\n" + course.getString("course_category") + "\n"
                    + course.getString("course_description");
            if (text.toLowerCase().contains(wanted)) {
                found.put(course);
            }
        }
        return success().put("search-keywords", found);
    }

    private JSONObject payment(Map<String, String> form) throws JSONException {
        payments.add(form);
        String transactionId = form.get("transaction_id");
        String orderId = form.get("order_id");
        if (transactionId == null || transactionId.isEmpty() || orderId == null || orderId.isEmpty()
                || orderId.equals("Not Generated")) {
            return failure("Payment not completed");
        }
        return success().put("msg", "Payment recorded");
    }
}
