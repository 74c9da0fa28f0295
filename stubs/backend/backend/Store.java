/*
 * Stand-in for the app's backend (see BackendServer): the in-memory state, loaded from seed.json,
 * and what each endpoint does with it.
 */
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Raw;
import backend.BackendServer.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Each workspace of the seed is a JSON object of tables (arrays of rows). Rows refer to each other
 * by ids ("customerId", "companyIds", "parentId"...); answers carry the referred rows in full, under
 * the names the app reads ("customer", "companies", "parent"...).
 */
class Store {

    /** Id key, name in the answer, table. */
    private static final String[][] LINKS = {
            {"companyId", "company", "companies"}, {"companyIds", "companies", "companies"},
            {"customerId", "customer", "customers"}, {"serviceId", "service", "services"},
            {"placeId", "place", "places"}, {"userId", "user", "users"}, {"roleId", "role", "roles"},
            {"assetId", "asset", "assets"}, {"assetIds", "asset", "assets"},
            {"placeLevelId", "placeLevel", "placeLevels"}, {"levelId", "level", "levels"},
            {"serviceTypeId", "serviceType", "serviceTypes"}, {"priorityId", "priority", "priorities"},
            {"paymentTypeId", "paymentType", "paymentType"}, {"refundTypeId", "refundType", "refundType"},
            {"documentIds", "documents", "documents"}, {"addressId", "address", "addresses"}};

    /** Kept in the state, never sent. */
    private static final Set<String> HIDDEN = new HashSet<>(Arrays.asList("password", "events", "replies",
            "associations", "device", "location"));

    /** The app's filter names where they differ from the path in the answer; "?" = only rows that have it. */
    private static final Map<String, String> ALIASES = new HashMap<>();

    /** The fields the free-text "search" looks in. */
    private static final Map<String, String[]> SEARCH = new HashMap<>();

    /** Order statuses that are not yet finished; any other status sets the order's endDate. */
    private static final Set<String> UNFINISHED = new HashSet<>(Arrays.asList("open", "received", "accept",
            "execution", "pause"));

    static {
        for (String alias : new String[]{"users.company.id=companies.id", "customers.company.id=companies.id",
                "services.company.id=companies.id", "services.placeId=?placeIds", "services.customerId=?customerIds",
                "places.companies=placeCompany.company.id", "places.type=placeType",
                "orders.status=serviceStatus.name", "orders.statusList=serviceStatus.name",
                "orders.companyId=company.id", "orders.users=user.id", "orders.userGroups=groupId",
                "orders.companies=company.id", "orders.places=place.id", "orders.checkLists=service.id",
                "refunds.refundPaidDate=refundPaid.refundPaidDate", "refunds.refundTypeName=refundType.name",
                "refunds.paymentTypeName=paymentType.name"}) {
            ALIASES.put(alias.split("=")[0], alias.split("=")[1]);
        }
        SEARCH.put("orders", new String[]{"yearlyId", "description", "place.name", "service.name", "customer.name"});
        SEARCH.put("places", new String[]{"name", "resume"});
    }

    final Map<String, JsonObject> workspaces = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Token to {workspace key, user id}. */
    private final Map<String, String[]> tokens = new HashMap<>();
    /** Missing keys that rows of a table (and checklist items, "checkLists") take. */
    private final JsonObject defaults;

    Store(JsonObject seed) {
        defaults = seed.getAsJsonObject("defaults");
        for (JsonElement element : seed.getAsJsonArray("workspaces")) {
            JsonObject workspace = element.getAsJsonObject();
            String key = workspace.get("name").getAsString().toLowerCase();
            workspaces.put(key, workspace);
            for (Map.Entry<String, JsonElement> table : workspace.entrySet()) {
                if (table.getValue().isJsonArray()) {
                    for (JsonElement row : table.getValue().getAsJsonArray()) {
                        withDefaults(table.getKey(), row.getAsJsonObject());
                    }
                }
            }
            // Seeded files come as base64 "content" of their document.
            for (JsonElement document : rows(workspace, "documents")) {
                JsonElement content = document.getAsJsonObject().remove("content");
                if (content != null) {
                    files.put(key + "/" + str(document, "id"), Base64.getDecoder().decode(content.getAsString()));
                }
            }
        }
    }

    /** The table behind an URL path. */
    static String table(String path) {
        return path.equals("places/levels") ? "placeLevels" : path;
    }

    String[] session(String token) {
        synchronized (this) {
            return token == null ? null : tokens.get(token);
        }
    }

    // ---- sign-in, workspaces, the session's user

    JsonElement login(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String key = str(body, "workspace").toLowerCase();
        JsonObject workspace = workspaces.get(key);
        JsonObject user = workspace == null ? null : first(workspace, "users",
                u -> str(u, "email").equalsIgnoreCase(str(body, "email")) && str(u, "password").equals(str(body, "password")));
        if (user == null) {
            throw new Fail(401, "Wrong workspace, email or password");
        }
        String id = str(user, "id");
        boolean live = tokens.values().stream().anyMatch(s -> s[0].equals(key) && s[1].equals(id));
        if (live && !"true".equalsIgnoreCase(r.header("ForceLogin"))) {
            throw new Fail(409, "This user is signed in on another device");
        }
        tokens.values().removeIf(s -> s[0].equals(key) && s[1].equals(id));
        String token = UUID.randomUUID().toString();
        tokens.put(token, new String[]{key, id});
        JsonObject answer = expand(workspace, "users", user, 0).getAsJsonObject();
        JsonObject name = new JsonObject();
        name.add("name", workspace.get("name"));
        answer.add("workspace", name);
        answer.add("accesses", accesses(workspace, user));
        // the app reads the user's companies here as their ids
        answer.add("companies", user.get("companyIds"));
        answer.addProperty("token", token);
        return answer;
    }

    JsonElement logout(Request r) {
        tokens.remove(r.token);
        return null;
    }

    JsonElement userWorkspaces(Request r) {
        JsonArray rows = new JsonArray();
        for (JsonObject workspace : workspaces.values()) {
            if (first(workspace, "users", u -> str(u, "email").equalsIgnoreCase(r.query.get("email"))) != null) {
                JsonObject row = new JsonObject();
                row.add("workspace", workspace.get("name"));
                rows.add(row);
            }
        }
        return page(rows.size(), rows);
    }

    JsonElement requestPassword(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        JsonObject workspace = workspaces.get(str(body, "workspace").toLowerCase());
        JsonObject user = workspace == null ? null
                : first(workspace, "users", u -> str(u, "email").equalsIgnoreCase(str(body, "email")));
        if (user == null) {
            throw new Fail(404, "No such user");
        }
        user.addProperty("passwordRequestedAt", now());
        return null;
    }

    JsonElement workspace(Request r) {
        JsonObject workspace = workspaces.get(r.match.group(1).toLowerCase());
        if (workspace == null) {
            throw new Fail(404, "No such workspace");
        }
        JsonObject answer = new JsonObject();
        answer.add("name", workspace.get("name"));
        return answer;
    }

    JsonElement workspaceEmail(Request r) {
        JsonObject workspace = workspaces.get(r.match.group(1).toLowerCase());
        JsonArray rows = new JsonArray();
        if (workspace != null) {
            for (JsonElement user : rows(workspace, "users")) {
                if (str(user, "email").equalsIgnoreCase(r.match.group(2))) {
                    rows.add(expand(workspace, "users", user, 0));
                }
            }
        }
        return page(rows.size(), rows);
    }

    JsonElement configurations(Request r) {
        JsonObject answer = new JsonObject();
        answer.add("accesses", accesses(r.workspace, r.user));
        return answer;
    }

    private JsonElement accesses(JsonObject workspace, JsonObject user) {
        JsonObject role = find(workspace, "roles", str(user, "roleId"));
        return role == null ? new JsonObject() : role.get("accesses");
    }

    JsonElement changePassword(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        if (!str(r.user, "password").equals(str(body, "currentPassword"))) {
            throw new Fail(400, "Current password is wrong");
        }
        if (str(body, "newPassword").isEmpty() || !str(body, "newPassword").equals(str(body, "confirmPassword"))) {
            throw new Fail(400, "New password and confirmation differ");
        }
        r.user.addProperty("password", str(body, "newPassword"));
        return null;
    }

    JsonElement device(Request r) {
        existing(r.workspace, "users", r.match.group(1)).add("device", r.json().getAsJsonObject().get("device"));
        return null;
    }

    JsonElement location(Request r) {
        JsonObject location = r.json().getAsJsonObject();
        location.addProperty("at", now());
        r.user.add("location", location);
        return null;
    }

    JsonElement updateUser(Request r) {
        JsonObject user = existing(r.workspace, "users", r.match.group(1));
        for (Map.Entry<String, JsonElement> field : r.json().getAsJsonObject().entrySet()) {
            if (!field.getKey().equals("id")) {
                user.add(field.getKey().equals("cellNumber") ? "cellNumber2" : field.getKey(), field.getValue());
            }
        }
        avatar(r.workspace, user);
        user.addProperty("updatedAt", now());
        return expand(r.workspace, "users", user, 0);
    }

    // ---- tables

    JsonElement list(Request r, String table) {
        return query(r, table, rows(r.workspace, table), null);
    }

    JsonElement get(Request r, String table, String id) {
        return expand(r.workspace, table, existing(r.workspace, table, id), 0);
    }

    JsonElement create(Request r, String table) {
        JsonObject row = r.json().getAsJsonObject();
        if (table.equals("users")) {
            if (first(r.workspace, "users", u -> str(u, "email").equalsIgnoreCase(str(row, "email"))) != null) {
                throw new Fail(409, "A user with this email exists");
            }
            rename(row, "specialitiesId", "roleId");
            rename(row, "comapanies", "companyIds");
        }
        rename(row, "companies", "companyIds");
        avatar(r.workspace, row);
        return expand(r.workspace, table, insert(r.workspace, table, row), 0);
    }

    JsonElement minicruds(Request r) {
        String entity = r.query.get("entity");
        if (!Arrays.asList("unproductive", "pending", "paymentType", "refundType").contains(entity)) {
            throw new Fail(404, "No such entity");
        }
        return list(r, entity);
    }

    JsonElement refunds(Request r) {
        return query(r, "refunds", rows(r.workspace, "refunds"), row -> str(row, "userId").equals(str(r.user, "id")));
    }

    /** PUT refunds: a new refund request of the user (RefundUserRequest). */
    JsonElement createRefund(Request r) {
        JsonObject row = r.json().getAsJsonObject();
        row.addProperty("refundValue", Double.parseDouble(str(row, "refundValue")));
        rename(row, "documents", "documentIds");
        if (!row.has("userId")) {
            row.add("userId", r.user.get("id"));
        }
        row.addProperty("paid", false);
        return expand(r.workspace, "refunds", insert(r.workspace, "refunds", row), 0);
    }

    // ---- service orders

    /**
     * service-orders: the user's own orders. service-orders/list: with a "users" filter, those users'
     * orders; without, the orders nobody holds yet (the "available" tab).
     */
    JsonElement orders(Request r) {
        String me = str(r.user, "id");
        Predicate<JsonObject> scope;
        if (r.path.endsWith("list")) {
            JsonObject filters = r.queryJson("filters");
            scope = filters != null && filters.has("users") ? row -> true : row -> str(row, "userId").isEmpty();
        } else {
            scope = row -> str(row, "userId").equals(me);
        }
        return query(r, "orders", rows(r.workspace, "orders"), scope);
    }

    /** POST service-orders (NewServiceRequest); a client resending the same "mobileId" gets the same order. */
    JsonElement createOrder(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String mobileId = null;
        JsonElement metadata = body.has("metadata") ? body.get("metadata") : body.get("metadataRequests");
        for (JsonElement entry : metadata == null ? new JsonArray() : metadata.getAsJsonArray()) {
            if (entry.getAsJsonObject().has("value")) {
                mobileId = str(entry, "value");
            }
        }
        String mobile = mobileId;
        JsonObject order = mobile == null ? null : first(r.workspace, "orders", o -> mobile.equals(str(o, "mobileId")));
        if (order == null) {
            order = body;
            order.remove("metadata");
            order.remove("metadataRequests");
            if (mobile != null) {
                order.addProperty("mobileId", mobile);
            }
            setStatus(order, body.has("status") ? order.remove("status").getAsString() : "open", now());
            if (order.has("scheduling")) {
                order.addProperty("scheduling", iso(str(order, "scheduling")));
            }
            if (!order.has("userId")) {
                order.add("groupId", r.user.get("groupId"));
            }
            JsonElement newPlace = order.has("newPlace") ? order.remove("newPlace") : order.remove("newPlaceRequest");
            if (newPlace != null) {
                order.add("placeId", newPlace(r.workspace, newPlace.getAsJsonObject()).get("id"));
            }
            if (!order.has("address")) {
                // The customer's address, else none known (0, 0).
                JsonObject customer = find(r.workspace, "customers", str(order, "customerId"));
                if (customer != null && customer.has("addressId")) {
                    order.add("addressId", customer.get("addressId"));
                } else {
                    order.add("address", JsonParser.parseString("{\"latitude\":0,\"longitude\":0}"));
                }
            }
            insert(r.workspace, "orders", order);
            order.addProperty("yearlyId", now().substring(0, 4) + "-" + str(order, "id"));
        }
        return expand(r.workspace, "orders", order, 0);
    }

    /** The place of a NewPlaceRequest: its levels were posted first; it hangs on the last one. */
    private JsonObject newPlace(JsonObject workspace, JsonObject request) {
        JsonObject place = new JsonObject();
        place.add("name", request.get("name"));
        place.addProperty("placeType", str(request, "type"));
        place.addProperty("type", str(request, "type").equals("person") ? "person" : "place");
        JsonElement levels = request.has("levels") ? request.get("levels") : request.get("levelRequests");
        if (levels != null && levels.getAsJsonArray().size() > 0) {
            JsonElement last = levels.getAsJsonArray().get(levels.getAsJsonArray().size() - 1);
            JsonObject placeLevel = null;
            for (JsonElement row : rows(workspace, "placeLevels")) {
                if (str(row, "levelId").equals(str(last, "levelId")) && str(row, "name").equals(str(last, "name"))) {
                    placeLevel = row.getAsJsonObject();
                }
            }
            if (placeLevel != null) {
                place.add("placeLevelId", placeLevel.get("id"));
            }
        }
        return insert(workspace, "places", place);
    }

    /** PUT service-orders/{id} with {userId}: the user takes an available order. */
    JsonElement assignOrder(Request r) {
        JsonObject order = existing(r.workspace, "orders", r.match.group(1));
        String userId = str(r.json(), "userId");
        if (!str(order, "userId").isEmpty() && !str(order, "userId").equals(userId)) {
            throw new Fail(409, "This order is already taken");
        }
        order.add("userId", new JsonPrimitive(Integer.valueOf(userId)));
        return expand(r.workspace, "orders", order, 0);
    }

    JsonElement event(Request r) {
        addEvent(existing(r.workspace, "orders", r.match.group(1)), r.json().getAsJsonObject());
        return null;
    }

    JsonElement bulkEvents(Request r) {
        JsonObject order = existing(r.workspace, "orders", r.match.group(1));
        for (JsonElement event : r.json().getAsJsonObject().getAsJsonArray("events")) {
            addEvent(order, event.getAsJsonObject());
        }
        return null;
    }

    private void addEvent(JsonObject order, JsonObject event) {
        if (!order.has("events")) {
            order.add("events", new JsonArray());
        }
        order.getAsJsonArray("events").add(event);
        setStatus(order, str(event, "status"), event.has("eventDate") ? iso(str(event, "eventDate")) : now());
    }

    JsonElement status(Request r) {
        setStatus(existing(r.workspace, "orders", r.match.group(1)), str(r.json(), "status"), now());
        return null;
    }

    private void setStatus(JsonObject order, String status, String date) {
        JsonObject serviceStatus = new JsonObject();
        serviceStatus.addProperty("name", status);
        order.add("serviceStatus", serviceStatus);
        if (!UNFINISHED.contains(status)) {
            order.addProperty("endDate", date);
        }
    }

    /**
     * POST service-orders/{id}/replies ({content: [CheckListRequest]}): stored per checklist item, in
     * the shape checklists/{serviceId}?metadata= gives back (document ids become documents, numbers and
     * choice ids numbers, a multiple choice "[3, 7]" a list, gallery items {document}).
     */
    JsonElement replies(Request r) {
        JsonObject order = existing(r.workspace, "orders", r.match.group(1));
        if (!order.has("replies")) {
            order.add("replies", new JsonObject());
        }
        for (JsonElement element : r.json().getAsJsonObject().getAsJsonArray("content")) {
            JsonObject item = element.getAsJsonObject();
            String type = str(item, "checklistType");
            JsonElement value = item.has("value") ? item.get("value") : JsonNull.INSTANCE;
            if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                String text = value.getAsString().trim();
                if (Arrays.asList("numeric", "float", "select").contains(type) && text.matches("-?\\d+(\\.\\d+)?")) {
                    value = new JsonPrimitive(Double.parseDouble(text));
                } else if (type.equals("multiple") && text.startsWith("[")) {
                    value = JsonParser.parseString(text);
                }
            }
            if (type.equals("gallery") && value.isJsonArray()) {
                JsonArray gallery = new JsonArray();
                for (JsonElement document : documents(r.workspace, value)) {
                    JsonObject entry = new JsonObject();
                    entry.add("document", document);
                    gallery.add(entry);
                }
                value = gallery;
            }
            JsonObject reply = new JsonObject();
            reply.add("reply", value);
            reply.add("description", item.get("description"));
            reply.add("documents", documents(r.workspace, item.get("documents")));
            reply.add("actionPlans", item.get("actionPlans"));
            order.getAsJsonObject("replies").add(str(item, "checklistId"), reply);
        }
        return null;
    }

    private JsonArray documents(JsonObject workspace, JsonElement references) {
        JsonArray documents = new JsonArray();
        for (JsonElement reference : references == null || !references.isJsonArray() ? new JsonArray() : references.getAsJsonArray()) {
            JsonObject document = find(workspace, "documents", str(reference, "documentId"));
            if (document != null) {
                documents.add(document);
            }
        }
        return documents;
    }

    /** GET checklists/{serviceId}?metadata={"serviceOrder":{"id":n}}: the service's items, with that order's replies. */
    JsonElement checklists(Request r) {
        JsonObject service = existing(r.workspace, "services", r.match.group(1));
        JsonObject metadata = r.queryJson("metadata");
        JsonObject order = metadata == null || !metadata.has("serviceOrder") ? null
                : find(r.workspace, "orders", str(metadata.get("serviceOrder"), "id"));
        return withReplies(service.getAsJsonArray("checkLists"), order);
    }

    /** A copy of the checklist tree where every item carries its reply (an empty one when none). */
    private JsonArray withReplies(JsonArray items, JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonElement element : items == null ? new JsonArray() : items) {
            JsonObject item = withDefaults("checkLists", element.getAsJsonObject().deepCopy());
            JsonObject replies = order == null ? null : order.getAsJsonObject("replies");
            JsonElement reply = replies == null ? null : replies.get(str(item, "id"));
            item.add("reply", reply != null ? reply : JsonParser.parseString("{\"documents\":[]}"));
            item.add("checkLists", withReplies(item.getAsJsonArray("checkLists"), order));
            out.add(item);
        }
        return out;
    }

    /**
     * POST segments/apply/bulk ([{placeId, entity:"serviceType"}]): per place, in the same order, the
     * service types of the segments of the user's group that hold the place's level or a level above.
     */
    JsonElement applySegments(Request r) {
        JsonArray answer = new JsonArray();
        for (JsonElement request : r.json().getAsJsonArray()) {
            Set<String> levels = new HashSet<>();
            JsonObject place = find(r.workspace, "places", str(request, "placeId"));
            JsonObject level = place == null ? null : find(r.workspace, "placeLevels", str(place, "placeLevelId"));
            while (level != null && levels.add(str(level, "id"))) {
                level = find(r.workspace, "placeLevels", str(level, "parentId"));
            }
            JsonArray types = new JsonArray();
            for (JsonElement segment : rows(r.workspace, "segments")) {
                JsonObject s = segment.getAsJsonObject();
                List<String> groups = values(s, "segmentUserGroup.userGroupId");
                boolean group = groups.isEmpty() || groups.contains(str(r.user, "groupId"));
                boolean placed = values(s, "segmentPlaceLevel.placeLevelId").stream().anyMatch(levels::contains);
                for (String type : group && placed ? values(s, "segmentServiceType.serviceTypeId") : new ArrayList<String>()) {
                    if (!types.contains(new JsonPrimitive(Integer.valueOf(type)))) {
                        types.add(Integer.valueOf(type));
                    }
                }
            }
            answer.add(types);
        }
        return answer;
    }

    // ---- documents and the checklist integration

    JsonElement addDocument(JsonObject workspace, String type, String caption, String fileName, byte[] bytes) {
        JsonObject document = new JsonObject();
        document.addProperty("type", type);
        document.addProperty("caption", caption);
        insert(workspace, "documents", document);
        String key = workspace.get("name").getAsString().toLowerCase() + "/" + str(document, "id");
        files.put(key, bytes);
        document.add("documentId", document.get("id"));
        document.addProperty("urlImage", "{base}/files/" + key + "/" + fileName.replaceAll("[^\\w.-]", "_"));
        return document;
    }

    /** GET integrations/{n}/items?serviceOrderId=: the items an INTEGRATION checklist item offers. */
    JsonElement integrationItems(Request r) {
        JsonArray items = existing(r.workspace, "integrations", r.match.group(1)).getAsJsonArray("items");
        return page(items.size(), items);
    }

    /** POST integrations/{n}/associate ({serviceOrderId, selectedOption}): stored; answers a line of HTML. */
    Object associateItem(Request r) {
        JsonObject integration = existing(r.workspace, "integrations", r.match.group(1));
        JsonObject body = r.json().getAsJsonObject();
        JsonObject item = null;
        for (JsonElement candidate : integration.getAsJsonArray("items")) {
            if (str(candidate, "key").equals(str(body, "selectedOption"))) {
                item = candidate.getAsJsonObject();
            }
        }
        if (item == null) {
            throw new Fail(400, "No such item");
        }
        if (!integration.has("associations")) {
            integration.add("associations", new JsonArray());
        }
        integration.getAsJsonArray("associations").add(body);
        String html = "<html><body><p>" + str(item, "label") + " associated with service order " + str(body, "serviceOrderId") + "</p></body></html>";
        return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    // ---- lists: filters, like, search, ordination, paging

    /**
     * The options come as one "requestOptions" JSON or as separate "filters", "ordination",
     * "paginate" (JSON) and "search" (text) parameters.
     */
    private JsonElement query(Request r, String table, JsonArray stored, Predicate<JsonObject> scope) {
        JsonObject options = r.queryJson("requestOptions");
        options = options == null ? new JsonObject() : options;
        for (String name : new String[]{"filters", "ordination", "paginate"}) {
            if (r.queryJson(name) != null) {
                options.add(name, r.queryJson(name));
            }
        }
        if (r.query.containsKey("search")) {
            options.addProperty("search", r.query.get("search"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : stored) {
            if (scope == null || scope.test(row.getAsJsonObject())) {
                JsonObject expanded = expand(r.workspace, table, row, 0).getAsJsonObject();
                if (matches(table, expanded, options)) {
                    rows.add(expanded);
                }
            }
        }
        JsonObject ordination = options.has("ordination") && options.get("ordination").isJsonObject()
                ? options.getAsJsonObject("ordination") : null;
        if (ordination != null && ordination.has("field")) {
            String field = str(ordination, "field");
            int direction = "DESC".equalsIgnoreCase(str(ordination, "type")) ? -1 : 1;
            rows.sort((a, b) -> direction * compare(first(values(a, field)), first(values(b, field))));
        }
        JsonObject paginate = options.has("paginate") && options.get("paginate").isJsonObject()
                ? options.getAsJsonObject("paginate") : new JsonObject();
        int limit = paginate.has("limit") && !paginate.get("limit").isJsonNull() ? paginate.get("limit").getAsInt() : rows.size();
        int page = paginate.has("page") && !paginate.get("page").isJsonNull() ? Math.max(1, paginate.get("page").getAsInt()) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(rows.size(), (long) page * limit); i++) {
            out.add(rows.get(i));
        }
        return page(rows.size(), out);
    }

    private boolean matches(String table, JsonObject row, JsonObject options) {
        JsonElement filters = options.get("filters");
        for (Map.Entry<String, JsonElement> filter : filters != null && filters.isJsonObject()
                ? filters.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
            String path = ALIASES.getOrDefault(table + "." + filter.getKey(), filter.getKey());
            List<String> have = values(row, path.replace("?", ""));
            if (path.startsWith("?") && have.isEmpty()) {
                continue;
            }
            JsonElement want = filter.getValue();
            List<String> wanted = new ArrayList<>();
            for (JsonElement w : want.isJsonArray() ? want.getAsJsonArray() : single(want)) {
                wanted.add(w.isJsonNull() ? "" : text(w));
            }
            if (want.isJsonArray() && wanted.size() == 2 && wanted.stream().allMatch(w -> w.matches("\\d{4}-\\d{2}-\\d{2}.*"))) {
                // A date range [from, to], by day, both ends included.
                String from = wanted.get(0).substring(0, 10);
                String to = wanted.get(1).substring(0, 10);
                if (have.stream().noneMatch(h -> h.length() >= 10 && h.substring(0, 10).compareTo(from) >= 0
                        && h.substring(0, 10).compareTo(to) <= 0)) {
                    return false;
                }
            } else if (have.isEmpty() ? !wanted.contains("") : have.stream().noneMatch(h -> wanted.stream().anyMatch(h::equalsIgnoreCase))) {
                return false;
            }
        }
        JsonElement like = options.get("like");
        if (like != null && like.isJsonObject() && like.getAsJsonObject().size() > 0) {
            boolean any = "or".equalsIgnoreCase(str(options, "likeOperator"));
            boolean all = true;
            boolean some = false;
            for (Map.Entry<String, JsonElement> term : like.getAsJsonObject().entrySet()) {
                boolean found = contains(values(row, term.getKey()), text(term.getValue()));
                all &= found;
                some |= found;
            }
            if (any ? !some : !all) {
                return false;
            }
        }
        String search = str(options, "search");
        if (!search.isEmpty()) {
            List<String> have = new ArrayList<>();
            for (String field : SEARCH.getOrDefault(table, new String[]{"name"})) {
                have.addAll(values(row, field));
            }
            return contains(have, search);
        }
        return true;
    }

    private static boolean contains(List<String> have, String term) {
        return have.stream().anyMatch(h -> h.toLowerCase().contains(term.toLowerCase()));
    }

    private static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        if (a.matches("-?\\d+(\\.\\d+)?") && b.matches("-?\\d+(\\.\\d+)?")) {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        }
        return a.compareToIgnoreCase(b);
    }

    private static JsonObject page(int count, JsonArray rows) {
        JsonObject page = new JsonObject();
        page.addProperty("count", count);
        page.add("rows", rows);
        return page;
    }

    // ---- rows and links

    /** A copy of the row without its hidden keys, with the rows it refers to put in (a few levels deep). */
    private JsonElement expand(JsonObject workspace, String table, JsonElement element, int depth) {
        if (element.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                out.add(expand(workspace, null, item, depth));
            }
            return out;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject row = element.getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> field : row.entrySet()) {
            if (!HIDDEN.contains(field.getKey())) {
                out.add(field.getKey(), expand(workspace, null, field.getValue(), depth));
            }
        }
        if (depth > 6) {
            return out;
        }
        for (String[] link : LINKS) {
            JsonElement id = row.get(link[0]);
            if (id != null && !id.isJsonNull() && !row.has(link[1])) {
                JsonArray linked = new JsonArray();
                for (JsonElement each : id.isJsonArray() ? id.getAsJsonArray() : single(id)) {
                    JsonObject target = find(workspace, link[2], text(each));
                    if (target != null) {
                        linked.add(expand(workspace, link[2], target, depth + 1));
                    }
                }
                if (id.isJsonArray()) {
                    out.add(link[1], linked);
                } else if (linked.size() > 0) {
                    out.add(link[1], linked.get(0));
                }
            }
        }
        JsonObject parent = table == null ? null : find(workspace, table, str(row, "parentId"));
        if (parent != null) {
            out.add("parent", expand(workspace, table, parent, depth + 1));
        }
        if ("services".equals(table)) {
            out.add("checkLists", withReplies(row.getAsJsonArray("checkLists"), null));
        }
        return out;
    }

    private JsonObject insert(JsonObject workspace, String table, JsonObject row) {
        int id = 0;
        for (JsonElement existing : rows(workspace, table)) {
            id = Math.max(id, existing.getAsJsonObject().get("id").getAsInt());
        }
        row.addProperty("id", id + 1);
        row.addProperty("createdAt", now());
        withDefaults(table, row);
        rows(workspace, table).add(row);
        return row;
    }

    private JsonObject withDefaults(String table, JsonObject row) {
        JsonObject values = defaults.getAsJsonObject(table);
        for (Map.Entry<String, JsonElement> value : values == null ? new JsonObject().entrySet() : values.entrySet()) {
            if (!row.has(value.getKey())) {
                row.add(value.getKey(), value.getValue().deepCopy());
            }
        }
        return row;
    }

    /** An uploaded document's id in "avatar" becomes the avatar {id, fileSrc} the app reads. */
    private void avatar(JsonObject workspace, JsonObject row) {
        JsonElement avatar = row.get("avatar");
        if (avatar != null && avatar.isJsonPrimitive()) {
            JsonObject document = find(workspace, "documents", text(avatar));
            JsonObject value = new JsonObject();
            value.add("id", avatar);
            value.add("fileSrc", document == null ? null : document.get("urlImage"));
            row.add("avatar", value);
        }
    }

    private static void rename(JsonObject row, String from, String to) {
        if (row.has(from)) {
            row.add(to, row.remove(from));
        }
    }

    JsonArray rows(JsonObject workspace, String table) {
        if (!workspace.has(table)) {
            workspace.add(table, new JsonArray());
        }
        return workspace.getAsJsonArray(table);
    }

    JsonObject find(JsonObject workspace, String table, String id) {
        return id == null || id.isEmpty() ? null : first(workspace, table, row -> str(row, "id").equals(id));
    }

    private JsonObject existing(JsonObject workspace, String table, String id) {
        JsonObject row = find(workspace, table, id);
        if (row == null) {
            throw new Fail(404, "No such row in " + table + ": " + id);
        }
        return row;
    }

    private JsonObject first(JsonObject workspace, String table, Predicate<JsonObject> test) {
        for (JsonElement row : rows(workspace, table)) {
            if (test.test(row.getAsJsonObject())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String first(List<String> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    /** The texts at a dotted path, through objects and arrays ("companies.id", "parent.name"). */
    private static List<String> values(JsonElement element, String path) {
        List<JsonElement> current = single(element);
        for (String part : path.split("\\.")) {
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement each : current) {
                for (JsonElement item : each.isJsonArray() ? each.getAsJsonArray() : single(each)) {
                    if (item.isJsonObject() && item.getAsJsonObject().has(part)) {
                        next.add(item.getAsJsonObject().get(part));
                    }
                }
            }
            current = next;
        }
        List<String> texts = new ArrayList<>();
        for (JsonElement each : current) {
            for (JsonElement item : each.isJsonArray() ? each.getAsJsonArray() : single(each)) {
                if (item.isJsonPrimitive()) {
                    texts.add(text(item));
                }
            }
        }
        return texts;
    }

    private static List<JsonElement> single(JsonElement element) {
        List<JsonElement> list = new ArrayList<>();
        list.add(element);
        return list;
    }

    /** A primitive as text; whole numbers without ".0", so 3 and 3.0 compare equal. */
    private static String text(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isNumber()) {
            double number = element.getAsDouble();
            return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object != null && object.isJsonObject() ? object.getAsJsonObject().get(key) : null;
        return value == null || value.isJsonNull() ? "" : text(value);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** "yyyy-MM-dd HH:mm[:ss]" in UTC, as the app sends dates, to the ISO form of the answers. */
    private static String iso(String date) {
        String text = date.trim().replace(' ', 'T');
        return text.length() == 16 ? text + ":00.000Z" : text.length() == 19 ? text + ".000Z" : text;
    }
}
