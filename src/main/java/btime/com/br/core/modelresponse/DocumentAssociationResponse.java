package btime.com.br.core.modelresponse;

/**
 * A document linked to a user or customer. Only used as a page type; no field is read.
 */
public class DocumentAssociationResponse {
}
