package server.mastertime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import mastertime.MasterTimeStandIn;
import server.mastertime.obj.GetTransactionObj;
import server.mastertime.obj.SyncJobMasterTimeObj;
import server.mastertime.obj.TransactionObj;
import server.util.LabelUtil;

/** APIMasterTime against the Master Time stand-in on a loopback port; replies are read as the callers read them. */
class APIMasterTimeTest {

	private MasterTimeStandIn standIn;
	private APIMasterTime api;
	private String uuid;

	@BeforeEach
	void signIn() throws Exception {
		LabelUtil.setProperties();
		standIn = new MasterTimeStandIn(0, 3600);
		standIn.command("company S01 secret-token");
		api = new APIMasterTime("http://127.0.0.1:" + standIn.getPort() + MasterTimeStandIn.BASE, false);
		assertTrue(api.getCompanyUUIDByMatchingToken("S01", "secret-token"));
		uuid = api.getCompanyUUID();
		assertTrue(api.getLoginSoftware3rdPartyByUUID(uuid));
	}

	@AfterEach
	void stop() {
		standIn.stop();
	}

	@Test
	void refreshGivesNewTokensAndUsesUpTheOldRefreshToken() {
		String access = api.getAccessToken();
		String refresh = api.getRefreshToken();
		assertTrue(api.getAccessToken(refresh));
		assertNotEquals(access, api.getAccessToken());
		assertTrue(api.postTransactionTAFF(api.getAccessToken(), uuid, "{\"id\":1}".getBytes()).startsWith("201"));
		assertFalse(api.getAccessToken(refresh));
	}

	@Test
	void wrongTokensAreRefused() throws Exception {
		assertFalse(api.getCompanyUUIDByMatchingToken("S01", "wrong"));
		assertFalse(api.getLoginSoftware3rdPartyByUUID("no-such-company"));
		// An unknown token asks for a new login, an expired one for a refresh (callers look for "access token").
		String unknown = api.postTransactionTAFF("forged", uuid, "{}".getBytes());
		assertTrue(unknown.startsWith("401") && !unknown.toLowerCase().contains("access token"), unknown);

		MasterTimeStandIn quick = new MasterTimeStandIn(0, 0);
		try {
			quick.command("company S01 secret-token");
			APIMasterTime api2 = new APIMasterTime("http://127.0.0.1:" + quick.getPort() + MasterTimeStandIn.BASE, true);
			assertTrue(api2.getCompanyUUIDByMatchingToken("S01", "secret-token"));
			assertTrue(api2.getLoginSoftware3rdPartyByUUID(api2.getCompanyUUID()));
			Thread.sleep(20);
			String expired = api2.getListHardwareSyncJob(api2.getAccessToken(), api2.getCompanyUUID(), "vf1000+vf600", false, 10);
			assertTrue(expired.startsWith("401") && expired.toLowerCase().contains("access token"), expired);
		} finally {
			quick.stop();
		}
	}

	@Test
	void postedTransactionReachesTheServerOnce() {
		String data = "{\"employee_code\":\"1001\",\"transaction_datetime\":\"2024-05-01 08:00:00\"}";
		assertTrue(api.postTransactionTAFF(api.getAccessToken(), uuid, data.getBytes()).startsWith("201"));
		assertEquals(1, standIn.getReceivedTransactions().size());
		assertTrue(api.postTransactionTAFF(api.getAccessToken(), uuid, data.getBytes()).startsWith("409"));
	}

	@Test
	void heldTransactionsComeBackAsTheCallersParseThem() {
		standIn.command("trans S01 1001 2024-05-01 08:00:00 SN01");
		standIn.command("trans S01 1002 2024-05-01 08:05:00 SN01 WEB");
		JSONArray sources = api.getTransactionSource(api.getAccessToken(), "MOBILE");
		assertEquals(1, sources.length());

		String response = api.getTransactionMasterTimeByTransID(api.getAccessToken(), uuid, 0, 10, sources, "", "", "transaction");
		GetTransactionObj page = JSON.parseObject(response, GetTransactionObj.class);
		assertEquals(1, page.getTotal_transaction());
		assertEquals(0, page.getRemaining_transaction());
		TransactionObj trans = JSON.parseObject(new JSONArray(page.getTransaction()).getString(0), TransactionObj.class);
		assertEquals("1001", trans.getEmployee_code());
		assertEquals("2024-05-01", trans.getTransaction_convert_date());
		assertEquals("08:00:00", trans.getTransaction_convert_time());

		// After the last one, nothing is left.
		response = api.getTransactionMasterTimeByTransID(api.getAccessToken(), uuid, trans.getTransaction_id(), 10, sources, "", "", "transaction");
		assertEquals(0, JSON.parseObject(response, GetTransactionObj.class).getTotal_transaction());
	}

	@Test
	void syncJobIsListedConfirmedAndDone() {
		standIn.command("hw S01 SN01 127.0.0.1 vf1000");
		standIn.command("job SN01 get_employee {\"employee_code\":\"1001\"}");
		String token = api.getAccessToken();
		String response = api.getListHardwareSyncJob(token, uuid, "vf1000+vf600", false, 10);
		SyncJobMasterTimeObj job = JSON.parseObject(new org.json.JSONObject(response).getJSONArray("data").getString(0), SyncJobMasterTimeObj.class);
		assertEquals("get_employee", job.getSync_code_Sync_code());
		assertEquals("127.0.0.1", job.getRequest_json_Ip_v4());
		assertEquals("{\"employee_code\":\"1001\"}", job.getRequest_json_Data());

		assertEquals("", api.confirmListHardwareSyncJob(token, new JSONArray().put(job.getSync_job_uuid())));
		assertEquals(0, new org.json.JSONObject(api.getListHardwareSyncJob(token, uuid, "vf1000+vf600", false, 10)).getJSONArray("data").length());
		assertTrue(api.postHardwareSyncJobDone(token, job.getSync_job_uuid(), "{\"ok\":1}", true).startsWith("200"));
		assertTrue(api.postHardwareSyncJobDone(token, job.getSync_job_uuid(), "{\"ok\":1}", true).startsWith("409"));
	}
}
