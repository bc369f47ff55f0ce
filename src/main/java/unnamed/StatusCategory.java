/*
 * Serializable value holder for a status category, with id, name, image, order and status all kept
 * as strings that start out empty. Only id, name and image have getters; order and status can only
 * be set, and they appear only in toString.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializable lets instances be written with Java serialization, for example into a Bundle.
 */
public class StatusCategory implements Serializable {

    private String categoryId 		= "";
    private String categoryName 	= "";
    private String categoryImage 	= "";
    private String categoryOrder 	= "";
    private String categoryStatus 	= "";


    /**
     * Fields are filled through the setters after construction.
     */
    public StatusCategory() {

    }

    @Override
    public String toString() {
        // Prints all five fields, including order and status, which have no getter.
        return "GSCategory{" +
                "category_id='" + categoryId + '\'' +
                ", category_name='" + categoryName + '\'' +
                ", category_image='" + categoryImage + '\'' +
                ", category_order='" + categoryOrder + '\'' +
                ", category_status='" + categoryStatus + '\'' +
                '}';
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryOrder(String categoryOrder) {
        this.categoryOrder = categoryOrder;
    }

    public void setCategoryStatus(String categoryStatus) {
        this.categoryStatus = categoryStatus;
    }
}
