package btime.com.br.core.modelresponse;

/**
 * An address linked to a user. Only used as a page type; no field is read.
 */
public class AddressAssociationResponse {
}
