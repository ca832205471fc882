/*
 * Plain JUnit tests of ChatDataMapper.transformMessage, with no Android runtime. A null message
 * maps to null. A text message keeps its text, sender and direction and gets an empty file list
 * rather than null. Every attached file is carried over in order with its URL unchanged, whether
 * that is a remote address or a local path, and with the status STOPED.
 */
package com.torbelor.tismartcab.client.presentation.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavelix.tsmxmpplib.client.models.File;
import com.quavelix.tsmxmpplib.client.models.Message;
import com.torbelor.tismartcab.client.data.mapper.ChatDataMapper;
import com.torbelor.tismartcab.client.domain.entities.MessageEntity;
import com.torbelor.tismartcab.client.domain.entities.MessageFileEntity;
import com.torbelor.tismartcab.client.domain.entities.enums.FileStatus;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ChatDataMapperTest {

    private final ChatDataMapper mapper = new ChatDataMapper();

    @Test
    public void noMessageMapsToNull() {
        assertNull(mapper.transformMessage(null));
    }

    @Test
    public void aTextMessageKeepsItsFieldsAndGetsAnEmptyFileList() {
        MessageEntity entity = mapper.transformMessage(new Message("m1", "7@companyvipcars/phone", "Llego en 3 minutos", "now", false, Collections.<File>emptyList()));

        assertEquals("Llego en 3 minutos", entity.getTextMessage());
        assertEquals("7@companyvipcars/phone", entity.getUserSender());
        assertFalse(entity.isFromMe());
        // A message without files still gets a list, so callers can iterate it without a null
        // check.
        assertNotNull(entity.getListFile());
        assertTrue(entity.getListFile().isEmpty());
    }

    @Test
    public void everyFileIsMappedAndStartsStopped() {
        // The second file carries a local path, which shows that the url field is copied as it is
        // and not required to be remote.
        Message message = new Message("m2", "9@companyvipcars/phone", "", "now", true, Arrays.asList(
                new File("f1", "Audio_1", "m4a", "http://127.0.0.1/companyvipcars-chat/chatfiles/f1.m4a"),
                new File("f2", "Audio_2", "m4a", "/tmp/Audio_2.m4a")));

        MessageEntity entity = mapper.transformMessage(message);

        assertTrue(entity.isFromMe());
        assertEquals(2, entity.getListFile().size());
        MessageFileEntity first = entity.getListFile().get(0);
        assertEquals("http://127.0.0.1/companyvipcars-chat/chatfiles/f1.m4a", first.getUrl());
        assertEquals(FileStatus.STOPED, first.getFileStatus());
        assertEquals("/tmp/Audio_2.m4a", entity.getListFile().get(1).getUrl());
        assertEquals(FileStatus.STOPED, entity.getListFile().get(1).getFileStatus());
    }
}
