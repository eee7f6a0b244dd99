/*
 * Each test starts a MasterTimeStandIn server, registers company S01 with its token and signs an
 * APIMasterTime client in. The company UUID is looked up first by server code and token. That UUID
 * is then used for the login that yields the access and refresh tokens. Tests then call the API
 * directly or, for transaction transfers, go through the posting and fetching classes working on a
 * TerminalTestSupport folder. The server is stopped after every test.
 */
package server.mastertime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.alibaba.fastjson.JSON;

import mastertime.MasterTimeStandIn;
import server.base.SQLiteManager;
import server.file.FileIOManager;
import server.file.FileIOTransaction;
import server.gui.TerminalTestSupport;
import server.mastertime.obj.SyncJobMasterTimeObj;
import server.obj.FormatFileTrans;
import server.obj.ServerConfigInfo;
import server.util.LabelUtil;
import server.util.StringUtil;

/** APIMasterTime against the Master Time stand-in on a loopback port; the transfers go through the program joined as at sign-in (GUI: needs a display). */
class APIMasterTimeTest {

	@TempDir
	Path dir;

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
		// The login needs the UUID from the lookup just above, so these two calls must stay in
		// this order.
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
		// A second use of the same refresh token fails, so each refresh token works only once.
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
			// A 20 ms pause is enough for this server to answer the token as expired, with a 401
			// that names the access token.
			Thread.sleep(20);
			String expired = api2.getListHardwareSyncJob(api2.getAccessToken(), api2.getCompanyUUID(), "vf1000+vf600", false, 10);
			assertTrue(expired.startsWith("401") && expired.toLowerCase().contains("access token"), expired);
		} finally {
			quick.stop();
		}
	}

	/** One transfer each way as the API thread does it: an online record posted, a held one written to the TAF file. */
	@Test
	void transactionsGoToTheServerAndComeBackIntoTheTransactionFile() throws Exception {
		try (TerminalTestSupport t = new TerminalTestSupport(dir)) {
			FileIOManager fileIO = t.fileIO;
			fileIO.setApiURL("http://127.0.0.1:" + standIn.getPort() + MasterTimeStandIn.BASE);
			fileIO.setPostTransactionMobile(true);
			SQLiteManager sqLite = t.guiCenter.getSqLite();
			// The database is connected and its tables created before the posting thread starts.
			assertTrue(sqLite.ConnectDatabase());
			sqLite.createTableBySQLite();
			ServerConfigInfo server = new ServerConfigInfo();
			// The server code and UUID are the ones registered and looked up in signIn.
			server.setServer_code("S01");
			server.setCompany_uuid(uuid);
			server.setTaff_id("0001");

			// An online record as the Online port takes it (type = transaction source 2) is queued and posted.
			String body = "1001            I01052024080000000110001" + "01      0000002   ";
			FormatFileTrans online = new FormatFileTrans();
			// The CRC is appended for the parser, while the wait below looks for the body alone in
			// what the server received.
			assertTrue(online.setTransaction(body + StringUtil.getCrcASCII(body), "127.0.0.1"));
			online.setTypeTransaction(2);
			new FileIOTransaction(fileIO).transEventAction(online, t.guiCenter);
			AutoPostTransactionAPI post = new AutoPostTransactionAPI(t.guiCenter, fileIO, server, sqLite);
			post.start();
			TerminalTestSupport.waitFor(() -> standIn.getReceivedTransactions().toString().contains(body), "posted transaction");
			post.setDone(false);
			// join waits at most 5000 ms after setDone(false), so a thread that keeps running
			// cannot hold the test forever.
			post.join(5000);

			standIn.command("trans S01 1002 2024-05-02 08:05:00");
			// run is called on the test thread rather than start, so the fetch has finished by the
			// time the file is read.
			new AutoGetTransactionAPI(t.guiCenter, fileIO, server).run();
			String taf = new String(Files.readAllBytes(t.file("TAF\\2024\\05\\20240502.taf").toPath()));
			// The 2024-05-02 08:05:00 transaction comes back as 02052024080500 after the padded
			// ID. That date picks the file TAF\2024\05\20240502.taf.
			assertTrue(taf.startsWith("1002             0205202408050000011"), taf);
		}
	}

	@Test
	void syncJobIsListedConfirmedAndDone() {
		standIn.command("hw S01 SN01 127.0.0.1 vf1000");
		standIn.command("job SN01 get_employee {\"employee_code\":\"1001\"}");
		String token = api.getAccessToken();
		String response = api.getListHardwareSyncJob(token, uuid, "vf1000+vf600", false, 10);
		// org.json pulls the first entry of the data array out as text, and fastjson maps that
		// text onto SyncJobMasterTimeObj.
		SyncJobMasterTimeObj job = JSON.parseObject(new org.json.JSONObject(response).getJSONArray("data").getString(0), SyncJobMasterTimeObj.class);
		assertEquals("get_employee", job.getSync_code_Sync_code());
		assertEquals("127.0.0.1", job.getRequest_json_Ip_v4());
		assertEquals("{\"employee_code\":\"1001\"}", job.getRequest_json_Data());

		// An empty string is the expected confirm result for the listed job. The done call is
		// expected to answer with status 200.
		assertEquals("", api.confirmListHardwareSyncJob(token, new JSONArray().put(job.getSync_job_uuid())));
		assertTrue(api.postHardwareSyncJobDone(token, job.getSync_job_uuid(), "{\"ok\":1}", true).startsWith("200"));
	}
}
