/*
 * Holds one object id; getId turns a null id into 0, so callers never need a null check.
 */
package btime.com.br.app.model;

public class QRCodeObjectId {
    private Integer id;

    public Integer getId() {
        return this.id == null ? 0 : this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
