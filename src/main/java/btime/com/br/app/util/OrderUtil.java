package btime.com.br.app.util;

import android.net.Uri;
import android.text.TextUtils;

import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Document;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects local file URIs tied to an order so the caller can delete them. Nothing is deleted
 * here.
 */
public class OrderUtil {

    /**
     * Retorna uma lista de URIs de imagens que não serão mais usadas na ordem
     * @param order ordem
     * @return lista de imagens
     * */
    public List<Uri> getImagesToDelete(Order order) {
        List<Uri> images = new ArrayList<>();

        // A null list from the getter would throw here, since only emptiness is checked.
        if (order.getCheckLists().isEmpty()) {
            return images;
        }

        // For each checklist, photo URIs come first, then the signature URI. Null URIs are
        // skipped, but duplicates are kept.
        for (CheckList checkList : order.getCheckLists()) {
            images.addAll(getPhotosUri(checkList));

            Uri signUri = getSignUri(checkList);
            if (signUri != null) {
                images.add(signUri);
            }
        }

        return images;
    }

    /**
     * Retona uma lista com todos os documentos que dever ter seu arquivos deletados
     * @param order ordem
     * @return lista de URIs
     * */
    public List<Uri> getDocumentsToDelete(Order order) {
        List<Uri> files = new ArrayList<>();

        if (order.getDocuments().isEmpty()) {
            return files;
        }

        for (Document document : order.getDocuments()) {
            // Documents without a local path are skipped, and the stored text is parsed as-is.
            if (!TextUtils.isEmpty(document.getLocalUri())) {
                files.add(Uri.parse(document.getLocalUri()));
            }
        }

        return files;
    }

    /**
     * Retorna a lista de URIs de uma lista de imagens
     * @param checkList checklist
     * @return Lista de URIs
     * */
    private List<Uri> getPhotosUri(CheckList checkList) {
        List<Uri> images = new ArrayList<>();

        if (checkList.getPhotos().isEmpty()) {
            return images;
        }

        for (Photo photo : checkList.getPhotos()) {
            if (photo.getPhotoUri() != null) {
                images.add(photo.getPhotoUri());
            }
        }

        return images;
    }

    /**
     * Retorna a URI do arquivo da assinatura do checklist
     * @param checkList checklist
     * @return URI da assinatura
     * */
    private Uri getSignUri(CheckList checkList) {
        // Returns null when the checklist has no signature or the signature has no URI.
        if (checkList.getSign() != null && checkList.getSign().getSignUri() != null) {
            return checkList.getSign().getSignUri();
        }
        return null;
    }

}
