package com.belsatec.master.net;

import static org.junit.Assert.assertEquals;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.AppTestCase;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MasterInfoModel;
import org.junit.Test;

/** Every job's call goes through BaseNetManager with the token as a Bearer header. */
public class InterApiTest extends AppTestCase {

    @Test
    public void theTokenSignsTheCallAndItsAbsenceEndsTheSession() throws Exception {
        signIn("13800000001");
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        BaseResponse<MasterInfoModel> signed = api.masterInfo().execute().body();
        assertEquals(200, signed.getCode());
        assertEquals("13800000001", signed.getData().getMaster().getMobile());

        AppConfigs.HEADER = "";
        assertEquals(250, api.masterInfo().execute().body().getCode());
    }
}
