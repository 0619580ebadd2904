/*
 * Holds one birth record. A custom Gson factory, attached with @JsonAdapter, lets it parse a reply
 * whose data is either an array of records or a single record. The factory reads the JSON into a
 * tree and removes data. It binds the remaining fields with Gson's usual reflective adapter, then
 * rebuilds data recursively as records.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 出生记录。
 * <p>
 * One class parses both replies: for the list (GET_BIRTH_LIST) "data" is an array of records and
 * getData() gives a List&lt;BirthRecordModel&gt;; for one record (GET_BIRTH) "data" is an object
 * and getData() gives a BirthRecordModel.
 */
@Getter
@Setter
@JsonAdapter(BirthRecordModel.ListOrOneFactory.class)
public class BirthRecordModel extends BaseApiResponse<Object> {
    private String id;
    private String nickname;
    /**
     * "2" 男, 其他 女
     */
    private String gender;
    /**
     * "1" 阳历, "2" 农历
     */
    private String type;
    private String birthday;
    private String birthdayLunar;
    private String address;
    private String relation;
    private String latitude;
    private String longitude;

    /**
     * Reads the record fields as usual and turns "data" into a list of records or one record.
     */
    public static class ListOrOneFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returning null lets Gson pick another adapter for any other type.
            if (typeToken.getRawType() != BirthRecordModel.class) {
                return null;
            }
            // getDelegateAdapter skips this factory, so the delegate binds fields reflectively
            // instead of calling back into this adapter without end.
            final TypeAdapter<BirthRecordModel> delegate = gson.getDelegateAdapter(this, TypeToken.get(BirthRecordModel.class));
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return (TypeAdapter<T>) new TypeAdapter<BirthRecordModel>() {
                @Override
                public void write(JsonWriter out, BirthRecordModel value) throws IOException {
                    // Writing uses the plain delegate, so data is written as whatever object it
                    // currently holds.
                    delegate.write(out, value);
                }

                @Override
                public BirthRecordModel read(JsonReader in) throws IOException {
                    return fromTree(elements.read(in));
                }

                private BirthRecordModel fromTree(JsonElement tree) {
                    if (tree == null || !tree.isJsonObject()) {
                        return null;
                    }
                    JsonObject object = tree.getAsJsonObject();
                    // data is removed before binding so the delegate never tries to fill the
                    // Object-typed data field itself. The tree was just read from the stream, so
                    // changing it affects nothing else.
                    JsonElement data = object.remove("data");
                    BirthRecordModel model = delegate.fromJsonTree(object);
                    // For example, data [{"id":"1"},{"id":"2"}] gives a List of two records with
                    // ids 1 and 2. An element that is not an object becomes a null entry.
                    if (data != null && data.isJsonArray()) {
                        List<BirthRecordModel> list = new ArrayList<>();
                        for (JsonElement element : data.getAsJsonArray()) {
                            list.add(fromTree(element));
                        }
                        model.setData(list);
                    } else if (data != null && data.isJsonObject()) {
                        // A data value that is null, a number or a string is dropped, and the
                        // model's data is not set.
                        model.setData(fromTree(data));
                    }
                    return model;
                }
            };
        }
    }
}
