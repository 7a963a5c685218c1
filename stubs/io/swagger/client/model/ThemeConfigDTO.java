package io.swagger.client.model;

// Stand-in for the maker's generated theme configuration model (swagger-codegen).
public class ThemeConfigDTO {
    public enum VariantSelectorTypeEnum {
        BLOCK;

        public String getValue() {
            return name();
        }
    }
}
