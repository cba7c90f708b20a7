package com.tornenia.steelmenu.Prices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tornenia.steelmenu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The local backend's rules the screens rest on, through the app's own ApiInterface. */
@RunWith(RobolectricTestRunner.class)
public class ApiInterfaceTest {

    private static ApiInterface api(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiInterface.class);
    }

    @Test
    public void writesAreReadBackNewUsersAreCreatedAndBackupsLandWhereTheGraphReadsThem() throws Exception {
        TestSupport.backend();
        ApiInterface users = api("https://backend.example/api/");
        ApiInterface admin = api("https://api-host.example/service/");

        // An unknown uid, asked for or posted, becomes a user on trial from now, seen on every host.
        long before = System.currentTimeMillis();
        JsonObject asked = users.getUsersData("t", "uidAsked").execute().body().getAsJsonObject();
        users.postNewUser("t", "uidPosted").execute();
        long after = System.currentTimeMillis();
        JsonObject all = admin.getAllUsers("t").execute().body().getAsJsonObject();
        for (JsonObject user : new JsonObject[] {asked, all.getAsJsonObject("uidAsked"), all.getAsJsonObject("uidPosted")}) {
            assertEquals("0", user.get("status").getAsString());
            long timestamp = Long.parseLong(user.get("timestamp").getAsString());
            assertTrue(timestamp >= before && timestamp <= after);
        }

        // A write, then a read: the status changes, the timestamp stays; posting again keeps it.
        String timestamp = asked.get("timestamp").getAsString();
        users.putUserStatus("t", "uidAsked", "3").execute();
        users.postNewUser("t", "uidAsked").execute();
        JsonObject read = users.getUsersData("t", "uidAsked").execute().body().getAsJsonObject();
        assertEquals("3", read.get("status").getAsString());
        assertEquals(timestamp, read.get("timestamp").getAsString());

        // The Graph's daily backup: putBackupData writes the slot that getMandiBackup reads.
        ApiInterface graph = api("https://price-api.example/v1/");
        graph.putBackupData("t", "Ingot", "Raipur", "day7", "45123").execute();
        JsonObject backup = graph.getMandiBackup("t", "Ingot", "Raipur").execute().body().getAsJsonObject();
        assertEquals("45123", backup.get("day7").getAsString());
        assertEquals(30, backup.size());
    }
}
