/*
 * Turns received XMPP records into client Message and File models, and wraps local java.io.File
 * objects as client attachments; transformMessage hands its attachments to transformFiles.
 */
package com.quavelix.tsmxmpplib.models

import com.quavelix.tsmxmpplib.client.models.File
import com.quavelix.tsmxmpplib.client.models.Message
import java.util.UUID

class XMPPMessageMapper {

    /**
     * The wire record has no direction flag, so the caller supplies isFromMe.
     */
    fun transformMessage(xmppMessage : XMPPMessage, isFromMe : Boolean) : Message{
        return Message(
            xmppMessage.id,
            xmppMessage.userSender,
            xmppMessage.text,
            xmppMessage.time,
            isFromMe,
            transformFiles(xmppMessage.files)
        )
    }

    fun transformFiles(list : List<XMPPFile>) : List<File>{
        // Keeps the order and count of the files; an empty list gives an empty list.
        return list.map { xmppFile ->
            File(
                id = xmppFile.id,
                mimeType = xmppFile.mimeType,
                nameFile = xmppFile.nameFile,
                // strip escaping backslashes from the received URL
                url = xmppFile.url.replace("\\","")
            )
        }
    }

    /**
     * Each call creates new random ids. The extension is split off into mimeType, so report.pdf
     * becomes name report and mimeType pdf.
     */
    fun transformFilesUser(list: List<java.io.File>) : List<File>{
        return list.map { file ->
            File(
                id = UUID.randomUUID().toString(),
                nameFile = file.nameWithoutExtension,
                url = file.absolutePath,
                mimeType = file.extension
            )
        }
    }
}
