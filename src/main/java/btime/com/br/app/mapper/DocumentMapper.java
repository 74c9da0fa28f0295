/*
 * Converts server document responses into Document models, one per entry and in the same order,
 * copying the id, the caption as name and the image URL as uri.
 */
package btime.com.br.app.mapper;

import btime.com.br.app.model.Document;
import btime.com.br.core.modelresponse.DocumentResponse;

import java.util.ArrayList;
import java.util.UUID;

class DocumentMapper {

  ArrayList<Document> toDocuments(ArrayList<DocumentResponse> documentsResponse) {
    ArrayList<Document> documents = new ArrayList<>();
    for (DocumentResponse document : documentsResponse) {
      documents.add(toDocument(document));
    }
    return documents;
  }

  private Document toDocument(DocumentResponse document) {
    Document newDocument = new Document();
    // internalId is the server id as text, so id 42 gives "42"; a response with no id gets a fresh
    // random UUID instead.
    newDocument.setInternalId(
        document.getId() == null ? UUID.randomUUID().toString() : document.getId().toString());
    newDocument.setId(document.getId());
    newDocument.setName(document.getCaption());
    newDocument.setUri(document.getUrlImage());
    return newDocument;
  }
}
