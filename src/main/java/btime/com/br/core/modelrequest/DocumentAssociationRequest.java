package btime.com.br.core.modelrequest;

/**
 * Links documents to a user, customer or refund. No caller fills it.
 */
public class DocumentAssociationRequest {
}
