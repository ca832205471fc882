/*
 * Turns inbox notification responses into InboxEntity objects, copying id, subject, body, HTML
 * body and seen flag, and replacing the timestamp with a short display label.
 */
package com.torbelor.tismartcab.client.data.mapper;

import com.torbelor.tismartcab.client.data.model.response.inbox.data.GetInboxResultData;
import com.torbelor.tismartcab.client.domain.entities.InboxEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InboxDataMapper {

    /**
     * Three formatters are built once and reused by every call on this instance: today's date as
     * dd/MM/yyyy, the full response timestamp, and the two-digit-year output.
     */
    private final SimpleDateFormat sdf;
    private final SimpleDateFormat sdfb;
    private final SimpleDateFormat sdfa;

    public InboxDataMapper (){
        sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdfb = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        sdfa = new SimpleDateFormat("dd/MM/yy");
    }

    public List<InboxEntity> transformListGetInboxResultDataToListInboxEntity(List<GetInboxResultData> resultDataList) {
        List<InboxEntity> list = new ArrayList<>();

        // A null list gives an empty list, never null; a null element becomes a null entry.
        if(resultDataList != null) {
            for (GetInboxResultData resultData : resultDataList) {
                list.add(transformGetInboxResultDataToInboxEntity(resultData));
            }
        }
        return list;
    }

    public InboxEntity transformGetInboxResultDataToInboxEntity(GetInboxResultData resultData){
        if (resultData == null) {
            return null;
        }
        InboxEntity item = new InboxEntity();
        item.setInboxId(resultData.getNotificationId());
        item.setTitle(resultData.getSubject());
        item.setBody(resultData.getBody());
        item.setBodyHtml(resultData.getBodyHtml());
        item.setRead(resultData.isSeen());
        try {
            Calendar now = Calendar.getInstance();
            // Only the text before the first space is compared with today's date in the default
            // zone. A match shows "Hoy"; otherwise the full dd/MM/yyyy HH:mm:ss stamp is parsed
            // and printed as dd/MM/yy.
            if (resultData.getDateTime().split(" ")[0].equals(sdf.format(now.getTime()))){
                item.setDate("Hoy");
            } else {
                item.setDate(sdfa.format(sdfb.parse(resultData.getDateTime())));
            }
        }catch (Exception e){
            e.printStackTrace();
            item.setDate("-");
        }

        return item;
    }

}
