/* Tests of the quota task job J41: QTTaskHelper and the request creators. */
package kd.sdk.wtc.wtte;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.sdk.wtc.wtbs.task.AbstractTaskRequest;
import kd.sdk.wtc.wtte.business.qttask.*;

class WtteJobsTest {

    @Test
    void helperStartsQuotaTasksForCurrentUser() {
        // RequestContext holds one shared instance across tests, so each test sets the current
        // user before it builds any request; here user 42 is the creator that every answer below
        // should see.
        RequestContext.get().setCurrUserId(42L);
        List<Object> calls = new ArrayList<>();
        HRMServiceHelper.register("wtte", "QTTaskService", "genTask", a -> {
            calls.add(a[0]);
            // The genTask answer returns the request's creator id times 10, so the 420 asserted
            // below shows the creator was resolved as 42 from the context.
            return ((QTTaskReq) a[0]).getCreatorId() * 10;
        });
        // The same recording answer serves both start methods: it logs the method name, the
        // request, its creator id and the result it returns. This lets the final assertion check
        // that each helper calls its own method and hands back that exact result.
        for (String m : new String[]{"startTask", "startDcTask"}) {
            HRMServiceHelper.register("wtte", "QTTaskService", m, a -> {
                QTTaskStartRes r = new QTTaskStartRes();
                calls.addAll(Arrays.asList(m, a[0], ((AbstractTaskRequest) a[0]).getCreatorId(), r));
                return r;
            });
        }
        QTTaskReq req = new QTTaskReq();
        assertEquals(420L, QTTaskHelper.startQTTask(req));
        QTTaskStartReq start = new QTTaskStartReq();
        QTDcTaskStartReq dc = new QTDcTaskStartReq();
        QTTaskStartRes r1 = QTTaskHelper.startQTTask(start);
        QTTaskStartRes r2 = QTTaskHelper.startQTDcTask(dc);
        // The expected list is genTask's request first, then four entries for each start call in
        // call order: method name, request, creator 42, result.
        assertEquals(Arrays.asList(req, "startTask", start, 42L, r1, "startDcTask", dc, 42L, r2), calls);
    }

    @Test
    void creatorFallsBackToOneAndKeepsSetOrResolvedId() {
        // With no current user (0), getCreatorId falls back to 1.
        RequestContext.get().setCurrUserId(0L);
        QTTaskReq req = new QTTaskReq();
        assertEquals(1L, req.getCreatorId());
        RequestContext.get().setCurrUserId(8L);
        // Once read, the creator stays 1 after the user changes to 8, so the resolved id is kept
        // rather than read again.
        assertEquals(1L, req.getCreatorId());
        QTDcTaskStartReq dc = new QTDcTaskStartReq();
        dc.setCreatorId(5L);
        assertEquals(5L, dc.getCreatorId());
        // A new request read while user 8 is current gives 8, and an explicit setCreatorId (5
        // above) wins over the context.
        assertEquals(8L, new QTTaskStartReq().getCreatorId());
    }
}
